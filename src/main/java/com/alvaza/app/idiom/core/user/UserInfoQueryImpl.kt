package com.alvaza.app.idiom.core.user

class UserInfoQueryImpl : UserInfoQuery

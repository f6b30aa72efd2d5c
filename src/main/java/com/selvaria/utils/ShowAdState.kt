/*
 * Three ad-showing states: SUCCESS, FAILED and LOADING.
 */
package com.selvaria.utils

enum class ShowAdState {
    SUCCESS, FAILED, LOADING
}

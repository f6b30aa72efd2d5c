/*
 * Three ad states: shown successfully, still loading, or request failed.
 */
package com.model.base.utils

enum class AdStatus {
    SHOW_SUCCESS,
    LOADING,
    FAIL_REQUEST
}

/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.model.base.base

object EmptyHolder {
}

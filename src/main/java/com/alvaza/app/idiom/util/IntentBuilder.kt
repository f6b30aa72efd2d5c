/*
 * Declares IntentBuilder as a class with no members and no behavior.
 */
package com.alvaza.app.idiom.util

class IntentBuilder

/*
 * Maps the two physical power kinds, VIDEO and NORMAL, to the values 1 and 2.
 */
package com.alvaza.answer.core.ranking

enum class PhysicalPowerType(val value: Int) {
    VIDEO(1), NORMAL(2),
}

package com.alvaza.answer.ui

/**
 * 泛型标记
 */
interface GenericMarker<T>

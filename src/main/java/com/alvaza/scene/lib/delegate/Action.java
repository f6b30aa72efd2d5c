/*
 * Single-method callback that acts on one given value.
 */
package com.alvaza.scene.lib.delegate;

public interface Action<T> {

    void action(T t);

}

// Stand-in for the build-time thread-naming helper com.b.a.a.m: a plain Thread.
package com.b.a.a;

public class m extends Thread {
    public m(ThreadGroup group, Runnable target, String name, long stackSize, String tag) {
        super(group, target, name, stackSize);
    }
}

// Stand-in for the build-time timer-naming helper com.b.a.a.o: a plain java.util.Timer.
package com.b.a.a;

import java.util.Timer;

public class o extends Timer {
    public o(String name) {
        super(name, true);
    }
}

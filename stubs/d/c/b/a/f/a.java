// Stand-in for the Play services binder-backed object wrapper (shrunk name d.c.b.a.f.a): an IInterface
// whose helper a_2.d0 wraps a binder.
package d.c.b.a.f;

import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {

    /** Wrapper of one binder. */
    final class a_2 implements a {
        private final IBinder binder;

        private a_2(IBinder binder) {
            this.binder = binder;
        }

        /** Wraps the binder; null gives null. */
        public static a d0(IBinder binder) {
            return binder == null ? null : new a_2(binder);
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}

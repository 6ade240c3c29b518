/*
 * Checks that the multi-instance invalidation stubs still work when reached through a binder that
 * looks remote. Because that binder hides its local interface, asInterface returns a proxy instead
 * of the stub, and each call goes through transact and is unpacked by the stub. The calls list
 * records, in order, what each stub receives.
 */
package androidx.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvalidationBinderTest {
    /** The stub's binder as another process would see it: no local interface. */
    private static IBinder remote(IBinder stub) {
        // Every IBinder method except queryLocalInterface is forwarded to the stub. Returning null
        // for that one method is what makes asInterface build a proxy.
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> method.getName().equals("queryLocalInterface") ? null : method.invoke(stub, args));
    }

    @Test
    public void callsThroughANonLocalBinderReachTheStubs() throws Exception {
        List<Object> calls = new ArrayList<>();
        IMultiInstanceInvalidationCallback.Stub callback = new IMultiInstanceInvalidationCallback.Stub() {
            @Override
            public void onInvalidation(String[] tables) {
                calls.add("invalidated " + String.join(",", tables));
            }
        };
        IMultiInstanceInvalidationService.Stub service = new IMultiInstanceInvalidationService.Stub() {
            @Override
            public int registerCallback(IMultiInstanceInvalidationCallback cb, String name) {
                calls.add(cb);
                calls.add("register " + name);
                return 42;
            }

            @Override
            public void unregisterCallback(IMultiInstanceInvalidationCallback cb, int clientId) {
                calls.add(cb);
                calls.add("unregister " + clientId);
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) {
                calls.add("broadcast " + clientId + " " + String.join(",", tables));
            }
        };

        IMultiInstanceInvalidationService proxy = IMultiInstanceInvalidationService.Stub.asInterface(remote(service));
        // A different object shows the calls below travel through the proxy and not straight into
        // the stub.
        assertNotSame(service, proxy);
        assertEquals(42, proxy.registerCallback(callback, "bets.db"));
        // A null callback must survive the trip and arrive as null, which the expected list
        // checks.
        proxy.unregisterCallback(null, 42);
        proxy.broadcastInvalidation(42, new String[]{"bet", "money"});
        // The callback stub is tested the same way, through its own remote-looking binder.
        IMultiInstanceInvalidationCallback.Stub.asInterface(remote(callback)).onInvalidation(new String[]{"bet"});
        // The list also shows that the return value 42 came back and that the string arrays kept
        // their order.
        assertEquals(Arrays.asList(callback, "register bets.db", null, "unregister 42", "broadcast 42 bet,money", "invalidated bet"), calls);
    }
}

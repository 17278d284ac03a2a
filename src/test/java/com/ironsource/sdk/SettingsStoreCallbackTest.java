/*
 * Checks that SettingsStoreCallback passes success and failure on to the wrapped callback. On
 * success only, it then stores an ItemListener in the store's jsonStorage under the item's name.
 */
package com.ironsource.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreCallbackTest {
    private final SettingsStore store = new SettingsStore();
    private final ArrayList<String> calls = new ArrayList<>();
    private final SettingsStoreCallback wrapper = new SettingsStoreCallback(store, new Callback() {
        @Override
        public void onSuccess(NamedItem item) {
            // Records whether a is already stored at the moment of notification, which reveals the
            // order of notify and store.
            calls.add("ok " + item.getName() + " stored=" + store.jsonStorage.read().has("a"));
        }

        @Override
        public void onFailure(NamedItem item, ErrorInfo errorInfo) {
            calls.add("fail " + item.getName());
        }
    });

    @Test
    public void successNotifiesThenStoresEntryUnderName() throws Exception {
        wrapper.onSuccess(new NamedItem("a"));
        // A name the storage cannot take still notifies and never throws.
        wrapper.onSuccess(new NamedItem(null));
        // stored=false on the first call shows the callback runs before the entry is written. The
        // second call already sees a.
        assertEquals(Arrays.asList("ok a stored=false", "ok null stored=true"), calls);
        assertTrue(store.jsonStorage.read().get("a") instanceof ItemListener);
    }

    @Test
    public void failureOnlyNotifies() {
        wrapper.onFailure(new NamedItem("a"), new ErrorInfo());
        assertEquals(Arrays.asList("fail a"), calls);
        assertEquals(0, store.jsonStorage.read().length());
    }
}

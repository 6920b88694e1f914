/*
 * Keeps weakly referenced bitmaps grouped by cache key, ordering each key's entries by the size
 * passed to put. Every eleventh put, and trimMemory at qualifying levels, prunes entries whose
 * bitmap has been collected. The no-argument constructor makes entries a LinkedHashMap, which put
 * and cleanUp use. The list constructor stores the given list, which hasNextEntry compares with
 * putCount.
 */
package net.jalvovia.call;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import u1.s_2;

public final class BitmapReferenceCache {
    public final Object entries;
    public int putCount;

    public BitmapReferenceCache() {
        this.entries = new LinkedHashMap();
    }

    public BitmapReferenceCache(ArrayList list) {
        this.entries = list;
    }

    public final void cleanUp() {
        this.putCount = 0;
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.entries;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            ArrayList list = (ArrayList) it.next();
            // A list of zero or one entry loses its key when the entry taken from it is null, has
            // no reference, or holds a cleared reference.
            if (list.size() <= 1) {
                x.d_2 entry = (x.d_2) s_2.U(list);
                Bitmap bitmap = null;
                if (entry != null) {
                    Reference reference = entry.b;
                    if (reference != null) {
                        bitmap = (Bitmap) reference.get();
                    }
                }
                if (bitmap == null) {
                    it.remove();
                }
            } else {
                int removed = 0;
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    // Each removal shifts later items left, so current subtracts the removals so
                    // far. For [dead, live, dead], index 0 removes at 0, index 1 keeps position 0,
                    // and index 2 removes at 1, leaving [live].
                    int current = index - removed;
                    if (((x.d_2) list.get(current)).b.get() == null) {
                        list.remove(current);
                        removed++;
                    }
                }
                if (list.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    public final boolean hasNextEntry() {
        return this.putCount < ((ArrayList) this.entries).size();
    }

    public final synchronized void put(MemoryCache$Key key, Bitmap bitmap, Map extras, int bitmapSize) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.entries;
        Object value = linkedHashMap.get(key);
        if (value == null) {
            value = new ArrayList();
            linkedHashMap.put(key, value);
        }
        ArrayList list = (ArrayList) value;
        int identityHashCode = System.identityHashCode(bitmap);
        x.d_2 entry = new x.d_2(identityHashCode, new WeakReference(bitmap), extras, bitmapSize);
        int size = list.size();
        int index = 0;
        // The list is kept in descending size order; the same bitmap is replaced in place
        while (true) {
            if (index >= size) {
                list.add(entry);
                break;
            }
            x.d_2 existing = (x.d_2) list.get(index);
            // Take sizes 300, 200, 100 and a put of a different bitmap with size 200. Index 0 is
            // skipped, and the new entry goes in at index 1, ahead of the existing 200. A replace
            // needs both a matching a and b pointing at this exact bitmap.
            if (bitmapSize < existing.d) {
                index++;
            } else {
                if (existing.a == identityHashCode && existing.b.get() == bitmap) {
                    list.set(index, entry);
                } else {
                    list.add(index, entry);
                }
                break;
            }
        }
        // The old count is compared before it is incremented. Puts 1 to 10 only count, and the
        // eleventh triggers cleanUp, which resets the count to zero.
        if (this.putCount++ >= 10) {
            cleanUp();
        }
    }

    public final synchronized void trimMemory(int level) {
        // Level 15 prunes; levels 5 and 20 do not.
        if (level >= 10 && level != 20) {
            cleanUp();
        }
    }
}

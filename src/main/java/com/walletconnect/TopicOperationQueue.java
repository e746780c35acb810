/*
 * Keeps an ordered queue of string items in memory and mirrors it into SharedPreferences as one
 * string, with the separator after each item. create loads the stored string before returning.
 * enqueue and remove change the deque under its own lock and, when something changed, hand a save
 * to the executor; the save writes the whole queue back with a synchronous commit. peek reads the
 * head without removing it.
 */
package com.walletconnect;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
    public final SharedPreferences preferences;
    public final String queueKey;
    public final String separator;
    public final Executor executor;

    /**
     * Every access to queue holds the queue object's monitor; serialize relies on its caller
     * already holding it.
     */
    @GuardedBy("internalQueue")
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    @GuardedBy("internalQueue")
    public boolean saveScheduled = false;

    public TopicOperationQueue(SharedPreferences preferences, String queueKey, String separator, Executor executor) {
        this.preferences = preferences;
        this.queueKey = queueKey;
        this.separator = separator;
        this.executor = executor;
    }

    @WorkerThread
    public static TopicOperationQueue create(SharedPreferences preferences, String queueKey, String separator, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, queueKey, separator, executor);
        queue.loadQueue();
        return queue;
    }

    public boolean enqueue(@NonNull String item) {
        // Empty items and items containing the separator are rejected with false, since either
        // would reload as different items; for example, with separator ",", the item "a,b" would
        // come back as "a" and "b".
        if (!TextUtils.isEmpty(item) && !item.contains(this.separator)) {
            synchronized(this.queue) {
                boolean added = this.queue.add(item);
                return this.saveIfNeeded(added);
            }
        } else {
            return false;
        }
    }

    @GuardedBy("internalQueue")
    public final boolean saveIfNeeded(boolean addOrRemove) {
        // Returns whether the queue changed, and schedules a background save when it did and no
        // save is flagged as pending.
        if (addOrRemove && !this.saveScheduled) {
            this.scheduleSave();
            return true;
        } else {
            return addOrRemove;
        }
    }

    @WorkerThread
    public final void loadQueue() {
        synchronized(this.queue) {
            this.queue.clear();
            String queueString = this.preferences.getString(this.queueKey, "");
            // A stored value with no separator is skipped, which leaves the queue empty; anything
            // serialize writes, such as "a,", contains one.
            if (!TextUtils.isEmpty(queueString) && queueString.contains(this.separator)) {
                // split treats separator as a regular expression, and the -1 limit keeps trailing
                // empty strings; "a,b," gives ["a", "b", ""], and the empty last part is dropped
                // below.
                String[] elements = queueString.split(this.separator, -1);
                int length = elements.length;

                if (length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }

                for(int i = 0; i < length; ++i) {
                    String element = elements[i];
                    if (!TextUtils.isEmpty(element)) {
                        this.queue.add(element);
                    }
                }

            }
        }
    }

    @Nullable
    public String peek() {
        synchronized(this.queue) {
            return (String)this.queue.peek();
        }
    }

    public boolean remove(@Nullable Object objectToRemove) {
        synchronized(this.queue) {
            // ArrayDeque.remove drops only the first equal item, and returns false when nothing
            // matches or the argument is null.
            boolean removed = this.queue.remove(objectToRemove);
            return this.saveIfNeeded(removed);
        }
    }

    @GuardedBy("internalQueue")
    @NonNull
    public String serialize() {
        // Each item is followed by the separator, so [a, b] with "," gives "a,b,", and an empty
        // queue gives "".
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = this.queue.iterator();

        while(iterator.hasNext()) {
            String element = iterator.next();
            builder.append(element).append(this.separator);
        }

        return builder.toString();
    }

    @WorkerThread
    public final void persist() {
        synchronized(this.queue) {
            // commit writes synchronously while the queue lock is held, so the stored string
            // matches one consistent state of the queue.
            this.preferences.edit().putString(this.queueKey, this.serialize()).commit();
        }
    }

    public final void scheduleSave() {
        // The write runs later on the executor, so it saves whatever the queue holds when persist
        // runs, not what it held when the save was requested.
        this.executor.execute(this::persistInBackground);
    }

    public final void persistInBackground() {
        this.persist();
    }
}

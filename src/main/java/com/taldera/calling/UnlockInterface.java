/*
 * Callback with one unlock action, stored and returned by TalkHelper.
 */
package com.taldera.calling;

public interface UnlockInterface {
    public void unlock();
}

/*
 * Completion hook that runs on the UI thread after fetched DDNS values are shown.
 */
package com.zennora.set.advance;

abstract interface DdnsCallback
{
  public abstract void onCompleted();
}

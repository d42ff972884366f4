/*
 * Runs a Runnable elsewhere; modules route every listener callback through it.
 */
package com.weldazo.fleet.modules;

public abstract interface PostExecutionThread {
    public abstract void post(Runnable paramRunnable);
}

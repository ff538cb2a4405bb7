/*
 * Callback pair reporting either an operation's result or its failure exception.
 */
package br.com.draranix.apputils.util;

public interface FunctionUtil {
    interface Attempt<T> {
        void onSuccess(T result);
        void onFailed(Exception e);
    }
}

/*
 * Kinds of log entry; ServerLogManager stores the constant's name as the row's type.
 */
package br.com.draranix.tk303g.log;

public enum LogType {
    COMMAND
}

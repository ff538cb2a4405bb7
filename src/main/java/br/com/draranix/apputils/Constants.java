/*
 * Holds app-wide constants: the support email and production base URL.
 */
package br.com.draranix.apputils;

public class Constants {
    public static final String SUPPORT_EMAIL = "support@apps.example";
    public static final String URL_PROD = "https://apps.example";
}

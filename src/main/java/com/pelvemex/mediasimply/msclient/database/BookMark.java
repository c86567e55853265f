/*
 * Empty class with no members; the data helper never uses it.
 */
package com.pelvemex.mediasimply.msclient.database;

public class BookMark {
}

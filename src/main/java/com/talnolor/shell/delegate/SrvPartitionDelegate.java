/*
 * Declares ISrvPartitionDelegate with an empty body, adding no behaviour of its own.
 */
package com.talnolor.shell.delegate;

import com.selritra.api.ISrvPartitionDelegate;

public class SrvPartitionDelegate implements ISrvPartitionDelegate {
}

/*
 * Declares IPayDelegate with an empty body, adding no behaviour of its own.
 */
package com.talnolor.shell.delegate;

import com.selritra.api.IPayDelegate;

public class PayDelegate implements IPayDelegate {
}

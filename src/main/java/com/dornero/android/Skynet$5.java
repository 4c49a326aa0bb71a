package com.dornero.android;

import android.content.Context;

import com.s1.lib.internal.ConfigManager;
import com.s1.lib.plugin.PluginManager;
import com.s1.lib.plugin.interfaces.JointManagerInterface;

/**
 * Task posted by both showChargePage overloads. A price of -1.0 comes from the overload that takes
 * none.
 */
final class Skynet$5 implements Runnable {
    final Skynet.ChargeCallback cb;
    final String extraInfo;
    final String serverId;
    final float price;
    final String productName;

    Skynet$5(final Skynet.ChargeCallback cb, final String extraInfo, final String serverId, final float price, final String productName) {
        this.cb = cb;
        this.extraInfo = extraInfo;
        this.serverId = serverId;
        this.price = price;
        this.productName = productName;
    }

    @Override
    public final void run() {
        // Forwards both events to cb, so cb must be non-null.
        JointManagerInterface.ChargeCallback ccp = new JointManagerInterface.ChargeCallback() {
            @Override
            public void onOrderCreated(String orderId, String productId, String additionalKey) {
                cb.onOrderCreated(orderId, productId, additionalKey);
            }

            @Override
            public void onChargePageFinished() {
                cb.onChargePageFinished();
            }
        };
        ((JointManagerInterface) PluginManager.getInstance((Context) null).getPlugin("sdk_manager")).showChargeView(ConfigManager.getInstance().getCurrentActivity(), extraInfo, serverId, price, productName, ccp);
    }
}

/*
 * Factory hook that builds the AOSP module set, an AospSalModules bound to the given Context.
 */
package veldatia.sal.impl.aosp;

import android.content.Context;

import veldatia.BaseSalFactory;
import veldatia.sal.BaseSalModules;

public class AospSalFactory extends BaseSalFactory {
    @Override
    public BaseSalModules newSalModules(Context context) {
        return new AospSalModules(context);
    }
}

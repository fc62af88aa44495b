/*
 * Supplies BaseSalFactory with a new CcosSalModules, built from the given context, on each call.
 */
package veldatia.sal.impl.ccos;

import android.content.Context;

import veldatia.BaseSalFactory;
import veldatia.sal.BaseSalModules;

public class CcosSalFactory extends BaseSalFactory{
    @Override
    public BaseSalModules newSalModules(Context context) {
        return new CcosSalModules(context);
    }
}

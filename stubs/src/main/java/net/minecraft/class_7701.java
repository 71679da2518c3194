// Stand-in for Minecraft's FeatureFlags (net.minecraft.resource.featuretoggle.FeatureFlags): the vanilla feature set.
package net.minecraft;

import net.minecraft.resource.featuretoggle.FeatureSet;

public final class class_7701 {
    public static final FeatureSet field_40182 = FeatureSet.VANILLA;

    private class_7701() {}
}

// Stand-in for Minecraft's FeatureSet (net.minecraft.resource.featuretoggle.FeatureSet): the enabled experimental features (always vanilla here).
package net.minecraft.resource.featuretoggle;

public final class FeatureSet {
    public static final FeatureSet VANILLA = new FeatureSet();

    private FeatureSet() {}

    @Override public String toString() { return "FeatureSet[vanilla]"; }
}

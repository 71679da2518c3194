/*
 * Declares UUID codecs, three player component keys and three item data component types, and gives
 * every player fresh instances of the three player components. The keys are resolved through
 * ComponentRegistry by id. registerEntityComponentFactories binds each key to its implementation
 * class with a strategy that copies the component on respawn.
 */
package com.zalnolia.androids;

import com.zalnolia.androids.components.AndroidSetBlockAreaComponent;
import com.zalnolia.androids.components.AndroidSetBlockAreaComponentImpl;
import com.zalnolia.androids.components.AndroidSetBlockPosComponent;
import com.zalnolia.androids.components.AndroidSetBlockPosComponentImpl;
import com.zalnolia.androids.components.CableTargetCompImpl;
import com.zalnolia.androids.components.CableTargetComponent;
import com.zalnolia.androids.components.ChipItemScriptComponent;
import com.zalnolia.androids.entities.android.AndroidMaterial;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.UUID;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9331;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

import static com.zalnolia.androids.AndroidsCraft.MOD_ID;

public class ModComponents implements EntityComponentInitializer {
    /**
     * Decodes a UUID from its string form. A malformed string such as "abc" gives an error
     * DataResult naming the string instead of throwing. Encoding uses UUID.toString, so a valid
     * value round-trips unchanged.
     */
    public static final Codec<UUID> UUID_STRING_CODEC = Codec.STRING.comapFlatMap(s -> {
        try {
            return DataResult.success(UUID.fromString(s));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Invalid UUID: " + s);
        }
    }, UUID::toString);
    /**
     * Writes the most significant 64 bits first and the least significant second, both with
     * field_54505, and rebuilds the UUID from the two halves in that same order; swapping either
     * pair would scramble every decoded id.
     */
    public static final class_9139<class_9129, UUID> UUID_PACKET_CODEC = class_9139.method_56435(class_9135.field_54505, UUID::getMostSignificantBits, class_9135.field_54505, UUID::getLeastSignificantBits, UUID::new);


    /**
     * Defines a {@link ComponentKey} for our {@link CableTargetComponent}.
     * We will be able to use this key to access our component instance and use the methods it defines.
     */
    public static final ComponentKey<CableTargetComponent> CABLE_TARGET =
            ComponentRegistry.getOrCreate(class_2960.method_60655(MOD_ID, "cable_target"), CableTargetComponent.class);

    /**
     * Read with get(player) by the server payload receivers to store which android and property a
     * block selection belongs to.
     */
    public static final ComponentKey<AndroidSetBlockPosComponent> ANDROID_SET_BLOCK_POS_COMPONENT_COMPONENT_KEY =
            ComponentRegistry.getOrCreate(class_2960.method_60655(MOD_ID, "android_set_block_target"),
                    AndroidSetBlockPosComponent.class);
    public static final ComponentKey<AndroidSetBlockAreaComponent> ANDROID_SET_BLOCK_AREA_COMPONENT_COMPONENT_KEY =
            ComponentRegistry.getOrCreate(class_2960.method_60655(MOD_ID, "android_set_block_area"),
                    AndroidSetBlockAreaComponent.class);

    /**
     * The component has both a persistent codec and a packet codec, so the chip script is saved
     * with the stack and sent to clients.
     */
    public static final class_9331<ChipItemScriptComponent> SCRIPTABLE_CHIP_SCRIPT = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655(MOD_ID, "chip_item_script_component"),
            class_9331.<ChipItemScriptComponent>method_57873().method_57881(ChipItemScriptComponent.CODEC)
                    .method_57882(ChipItemScriptComponent.PACKET_CODEC).method_57880());
    /**
     * Reuses the two UUID codecs above: the string form when saved and the two 64-bit halves over
     * the network.
     */
    public static final class_9331<UUID> REMOTE_ENTITY_ID = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655(MOD_ID, "entity_id_storage"),
            class_9331.<UUID>method_57873().method_57881(UUID_STRING_CODEC)
                    .method_57882(UUID_PACKET_CODEC).method_57880());

    public static final class_9331<AndroidMaterial> ANDROID_MATERIAL = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655(MOD_ID, "android_material"),
            class_9331.<AndroidMaterial>method_57873().method_57881(AndroidMaterial.CODEC).method_57880());

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // Register the CableTargetCompImpl factory for the CABLE_TARGET key
        registry.registerForPlayers(CABLE_TARGET, (player) -> new CableTargetCompImpl(), RespawnCopyStrategy.ALWAYS_COPY);
        // Each player gets a new, empty implementation; ALWAYS_COPY carries its state to the
        // respawned player object, so a selection started before death is still pending after
        // respawn.
        registry.registerForPlayers(ANDROID_SET_BLOCK_POS_COMPONENT_COMPONENT_KEY, (player) -> new AndroidSetBlockPosComponentImpl(), RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(ANDROID_SET_BLOCK_AREA_COMPONENT_COMPONENT_KEY, (player) -> new AndroidSetBlockAreaComponentImpl(), RespawnCopyStrategy.ALWAYS_COPY);
    }
}

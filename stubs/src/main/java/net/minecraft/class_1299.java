// Stand-in for Minecraft's EntityType (net.minecraft.entity.EntityType): makes entities of one kind, with their size and name.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> ITEM = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).dimensions(0.25f, 0.25f));
    public static final class_1299<class_1657> PLAYER = register("player", class_1300.<class_1657>method_5903(null, class_1311.field_17715).dimensions(0.6f, 1.8f));

    private final EntityFactory<T> factory;
    private final float width, height;
    private final class_5321<class_1299<?>> key;

    private class_1299(EntityFactory<T> factory, float width, float height, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    // Host: a new entity of this type in the world (not spawned).
    public T create(class_1937 world) {
        if (factory == null) throw new UnsupportedOperationException("Entities of type " + this + " are not made by their type");
        return factory.create(this, world);
    }

    // Makes the entity on the block (centre of x and z), spawns it and returns it; null if it could not be made.
    public T method_5894(class_3218 world, class_1799 stack, class_1309 spawner, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        T entity = create(world);
        if (entity == null) return null;
        // alignPosition and invertY are ignored here; Minecraft's spawn uses them to shift y
        // against the collision shape at pos.
        entity.setPosition(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        if (stack != null && !stack.method_7960()) {
            class_2561 name = stack.method_58694(class_9334.field_49631);
            if (name != null) entity.setCustomName(name);
        }
        return world.method_8649(entity) ? entity : null;
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public String getTranslationKey() {
        class_2960 id = key != null ? key.getValue() : class_7923.field_41177.method_10221(this);
        return id == null ? "entity.unregistered" : id.toTranslationKey("entity");
    }

    public class_2561 getName() { return class_2561.method_43471(getTranslationKey()); }

    @Override
    public String toString() { return getTranslationKey(); }

    @FunctionalInterface
    public interface EntityFactory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends class_1297> class_1300<T> method_5903(EntityFactory<T> factory, class_1311 spawnGroup) {
            // The spawn group is dropped here; Minecraft's EntityType.Builder keeps it for the
            // built type.
            return new class_1300<>(factory);
        }

        public class_1300<T> dimensions(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height, key);
        }
    }
}

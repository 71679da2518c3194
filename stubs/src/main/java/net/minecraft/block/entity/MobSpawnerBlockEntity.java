// Stand-in for Minecraft's MobSpawnerBlockEntity (net.minecraft.block.entity.MobSpawnerBlockEntity): a spawner remembering which entity it spawns.
package net.minecraft.block.entity;

import net.minecraft.*;

public class MobSpawnerBlockEntity extends class_2586 implements class_8959 {
    private class_1299<?> entityType;

    public MobSpawnerBlockEntity(class_2338 pos, class_2680 state) { super(class_2591.MOB_SPAWNER, pos, state); }

    @Override public void method_46408(class_1299<?> type, class_5819 random) { entityType = type; method_5431(); }
    public class_1299<?> getEntityType() { return entityType; }

    @Override protected void method_11007(class_11372 view) {
        class_2960 id = entityType == null ? null : class_7923.field_41177.method_10221(entityType);
        // Only a plain EntityId string is saved here, while Minecraft's spawner saves its whole
        // spawner logic, with the entity under SpawnData.
        if (id != null) view.putString("EntityId", id.toString());
    }
    @Override protected void method_11014(class_11368 view) {
        String s = view.getString("EntityId", "");
        class_2960 id = s.isEmpty() ? null : class_2960.method_12829(s);
        entityType = id == null ? null : class_7923.field_41177.method_63535(id);
    }
}

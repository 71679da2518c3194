// Stand-in for Minecraft's MinecraftClient (net.minecraft.client.MinecraftClient): the client singleton, its screen, input and task queue.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Keyboard;
import net.minecraft.client.gui.ParentElement;
import net.minecraft.client.item.ItemModelManager;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.option.GameOptions;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.equipment.EquipmentRenderer;
import net.minecraft.client.render.entity.state.EntityRenderState;
import net.minecraft.client.util.Window;
import net.minecraft.resource.ResourceManager;
import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static class_310 instance;
    public class_1937 field_1687;
    public ClientPlayerEntity field_1724;
    public final GameOptions field_1690 = new GameOptions();
    public @Nullable class_437 field_1755;
    public final class_636 field_1761 = new class_636();
    public final class_327 field_1772 = new class_327();
    public final Keyboard field_1774 = new Keyboard(this);
    private final Window window = new Window(1L, 427, 240);
    private final ResourceManager resourceManager = new ResourceManager();
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final EquipmentRenderer equipmentRenderer = new EquipmentRenderer();
    private final ItemModelManager itemModelManager = new ItemModelManager();
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<class_1299<?>, EntityRenderer<?, ?>> entityRenderers = new HashMap<>();
    private final Map<class_2591<?>, class_827<?>> blockEntityRenderers = new HashMap<>();
    private double mouseX, mouseY;
    private boolean controlDown, shiftDown;
    private class_4597.Immediate frameVertices = new class_4597.Immediate();

    // Host: creates the singleton with its client player in the given (shared) world.
    public class_310(class_1937 world, String playerName) {
        instance = this;
        this.field_1687 = world;
        this.field_1724 = new ClientPlayerEntity(world, playerName);
    }

    public static class_310 method_1551() { return instance; }

    public Window method_22683() { return window; }
    public ResourceManager method_1478() { return resourceManager; }
    public class_918 method_1480() { return itemRenderer; }
    public class_776 getBlockRenderManager() { return blockRenderManager; }
    public EquipmentRenderer getEquipmentRenderer() { return equipmentRenderer; }
    public ItemModelManager getItemModelManager() { return itemModelManager; }
    public class_1144 getSoundManager() { return soundManager; }
    public boolean isControlDown() { return controlDown; }
    public boolean isShiftDown() { return shiftDown; }
    public void setControlDown(boolean down) { controlDown = down; }
    public void setShiftDown(boolean down) { shiftDown = down; }
    public class_4597.Immediate frameVertices() { return frameVertices; }

    /**
     * In this stub the replaced screen gets no call; Minecraft's setScreen calls removed() on it
     * first.
     */
    public void method_1507(@Nullable class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.getScaledWidth(), window.getScaledHeight());
    }

    public void execute(Runnable task) { tasks.add(task); }

    // Host: one client tick: queued tasks, the screen's tick, then END_CLIENT_TICK.
    public void tick() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // Host: one frame: world entities and block entities with renderers, then the current screen.
    public void render() {
        frameVertices = new class_4597.Immediate();
        itemRenderer.rendered.clear();
        blockRenderManager.rendered.clear();
        if (field_1687 != null) {
            for (class_1297 e : field_1687.iterateEntities()) renderEntity(e);
            for (class_2586 be : field_1687.getBlockEntities()) renderBlockEntity(be);
        }
        renderScreen();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntity(class_1297 entity) {
        class_1299<?> type = entity.getType();
        EntityRenderer renderer = entityRenderers.get(type);
        if (renderer == null) {
            class_5617 factory = EntityRendererRegistry.getFactory(type);
            if (factory == null) return;
            renderer = factory.create(new class_5617.class_5618(this));
            entityRenderers.put(type, renderer);
        }
        EntityRenderState state = (EntityRenderState) renderer.method_55269();
        renderer.method_62355(entity, state, 1.0f);
        class_4587 matrices = new class_4587();
        matrices.method_22904(entity.method_23317(), entity.method_23318(), entity.method_23321());
        int light = class_761.method_23794(field_1687, class_2338.method_49638(entity.method_19538()));
        renderer.method_4054(state, matrices, frameVertices, light);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderBlockEntity(class_2586 be) {
        class_827 renderer = blockEntityRenderers.get(be.getType());
        if (renderer == null) {
            class_5614 factory = class_5616.get(be.getType());
            if (factory == null) return;
            renderer = factory.create(new class_5614.class_5615());
            blockEntityRenderers.put(be.getType(), renderer);
        }
        class_2338 pos = be.method_11016();
        class_4587 matrices = new class_4587();
        matrices.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
        renderer.method_3569(be, 1.0f, matrices, frameVertices, class_761.method_23794(field_1687, pos), class_4608.field_21444, new class_243(0, 0, 0));
    }

    // Host: draws the current screen (and the hovered widget's tooltip) into a fresh DrawContext and returns it.
    public class_332 renderScreen() {
        class_332 ctx = new class_332();
        if (field_1755 != null) {
            field_1755.method_25394(ctx, (int) mouseX, (int) mouseY, 1.0f);
            class_339 w = hoveredWidget(field_1755);
            if (w != null && w.getTooltip() != null) ctx.drawTooltip(field_1772, java.util.List.of(w.getTooltip().getText()), (int) mouseX, (int) mouseY);
        }
        return ctx;
    }

    private static @Nullable class_339 hoveredWidget(ParentElement parent) {
        for (class_364 e : parent.method_25396()) {
            if (e instanceof class_339 w && w.field_22764 && w.method_49606() && w.getTooltip() != null) return w;
            if (e instanceof ParentElement p) {
                class_339 w = hoveredWidget(p);
                if (w != null) return w;
            }
        }
        return null;
    }

    private int modifiers() { return (shiftDown ? 1 : 0) | (controlDown ? 2 : 0); }

    // Host input helpers, in GUI coordinates. A frame is drawn first so widgets laid out while drawing are in place.
    public void mouseMove(double x, double y) { mouseX = x; mouseY = y; }

    public boolean mouseClick(double x, double y, int button) {
        mouseMove(x, y);
        renderScreen();
        return field_1755 != null && field_1755.method_25402(x, y, button);
    }

    public boolean mouseRelease(double x, double y, int button) {
        mouseMove(x, y);
        return field_1755 != null && field_1755.method_25406(x, y, button);
    }

    // With a screen open the key goes to it; otherwise it drives the key bindings.
    public boolean keyPress(int keyCode) {
        if (field_1755 == null) {
            class_304.onKeyPressed(keyCode);
            return false;
        }
        return field_1755.method_25404(keyCode, 0, modifiers());
    }

    public boolean charTyped(char chr) { return field_1755 != null && field_1755.method_25400(chr, modifiers()); }

    // Types text as a keyboard does: key then char; '\n' and '\t' are the Enter and Tab keys.
    public void typeText(String text) {
        for (char c : text.toCharArray()) {
            if (c == '\n') { keyPress(257); continue; }
            if (c == '\t') { keyPress(258); continue; }
            char u = Character.toUpperCase(c);
            if ((u >= 'A' && u <= 'Z') || (c >= '0' && c <= '9') || c == ' ') keyPress(u);
            charTyped(c);
        }
    }
}

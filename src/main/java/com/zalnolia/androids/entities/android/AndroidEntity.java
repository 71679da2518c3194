/*
 * Runs a scriptable android mob whose behavior comes from JavaScript stored on a chip item in its
 * inventory. On the server, the chip's script is evaluated in a GraalVM context. Its start() runs
 * when the android is switched on and its tick() runs each server tick while it stays on. Async
 * results are tracked as futures so a function is not called again while its last promise is
 * pending. Battery stacks in four slots are summed into tracked power, a unit is drained
 * periodically, and zero power forces the android off. Script properties are merged with saved
 * values and synced, along with a bounded log.
 */
package com.zalnolia.androids.entities.android;

import com.zalnolia.androids.components.ChipItemScriptComponent;
import com.zalnolia.androids.entities.android.inventory.TrackedInventory;
import com.zalnolia.androids.entities.android.scripting.AndroidProperty;
import com.zalnolia.androids.entities.android.scripting.SelfBridge;
import com.zalnolia.androids.entities.android.scripting.WorldBridge;
import com.zalnolia.androids.entities.android.util.AndroidPropertyList;
import com.zalnolia.androids.entities.android.util.BlockArea;
import com.zalnolia.androids.entities.android.util.Sleeper;
import com.zalnolia.androids.items.BatteryItem;
import com.zalnolia.androids.items.RemoteItem;
import com.zalnolia.androids.items.chips.ScriptableChipItem;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2941;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_5134;
import net.minecraft.class_6067;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Engine;
import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.PolyglotException;
import org.graalvm.polyglot.Source;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyArray;
import org.graalvm.polyglot.proxy.ProxyExecutable;
import org.jetbrains.annotations.Nullable;

/**
 * Serves both as a menu factory (createMenu) and an inventory holder (method_35199). One
 * TrackedInventory backs the equipment slots, item pickup, the battery and chip slots and the
 * opened menu.
 */
public class AndroidEntity extends class_1314 implements class_3908, class_6067 {

    /**
     * Inventory index of the chip whose script drives the android; on the server a change to this
     * slot reloads the script.
     */
    public static final int CHIP_SLOT = 6;
    public static final int BODY_SLOT = 3;
    /**
     * Writes a material as its getValue() number and reads it back by indexing values(), so each
     * material's getValue() must equal its position in the enum or the decoded material differs
     * from the encoded one.
     */
    public static final class_9139<ByteBuf, AndroidMaterial> ANDROID_MATERIAL_CODEC = new class_9139<>() {
        public void encode(ByteBuf buf, AndroidMaterial value) {
            class_9135.field_48550.encode(buf, value.getValue());
        }

        public AndroidMaterial decode(ByteBuf buf) {
            return AndroidMaterial.values()[class_9135.field_48550.decode(buf)];
        }
    };
    public static final class_2941<AndroidMaterial> ANDROID_MATERIAL_TRACKED_DATA_HANDLER = class_2941.method_56031(ANDROID_MATERIAL_CODEC);
    /**
     * Tracked keys are registered with defaults in method_5693; the properties key holds the
     * merged list built by updateProperties, not the raw saved values.
     */
    public static final class_2940<AndroidMaterial> material = class_2945.method_12791(AndroidEntity.class, ANDROID_MATERIAL_TRACKED_DATA_HANDLER);
    public static final class_2941<List<AndroidProperty>> ANDROID_PROPERTIES_TRACKED_DATA_HANDLER = class_2941.method_56031(AndroidPropertyList.PROPERTY_LIST_DATA_HANDLER.codec());
    public static final class_2940<List<AndroidProperty>> properties = class_2945.method_12791(AndroidEntity.class, ANDROID_PROPERTIES_TRACKED_DATA_HANDLER);
    /**
     * Synced copy of _log, so getLog can read the text on either side.
     */
    public static final class_2940<String> log = class_2945.method_12791(AndroidEntity.class, class_2943.field_13326);
    /**
     * Power state; setOn never stores true while the tracked totalPower is zero or below.
     */
    private static final class_2940<Boolean> isOn = class_2945.method_12791(AndroidEntity.class, class_2943.field_13323);
    /**
     * Sum of stored energy over BATTERY_SLOTS, refreshed by recalculateTotalPower; totalCapacity
     * below is the matching sum of capacities.
     */
    private static final class_2940<Long> totalPower = class_2945.method_12791(AndroidEntity.class, class_2943.field_39965);
    private static final class_2940<Long> totalCapacity = class_2945.method_12791(AndroidEntity.class, class_2943.field_39965);
    /**
     * Inventory indices checked, in this order, for BatteryItem stacks when summing power and
     * capacity and when draining energy.
     */
    private static final List<Integer> BATTERY_SLOTS = List.of(11, 12, 13, 14);
    /**
     * One engine shared by every android's context; disabling WarnInterpreterOnly silences
     * GraalVM's warning about running without runtime compilation.
     */
    private static final Engine ENGINE = Engine.newBuilder()
            .option("engine.WarnInterpreterOnly", "false")
            .build();
    // Slots that picked up items can be inserted into
    private final static int INVENTORY_SLOTS[] = {
            0,  // Hand slot
            5,
            7,
            8,
            9,
            10
    };
    /**
     * Fifteen slots, indices 0 to 14, holding the hand slot, the pickup slots, chip slot 6 and
     * battery slots 11 to 14.
     */
    private final TrackedInventory inventory;
    /**
     * Hash of the chip's script set by setScriptFromStack, or the empty string when slot 6 holds
     * no scriptable chip.
     */
    public String scriptUid = "";
    /**
     * Values set through applyProperty or loaded from save data, and written back on save; they
     * outlive script reloads so a later script exposing the same id gets them again.
     */
    private List<AndroidProperty> _properties = new ArrayList<>();
    // The properties exposed by the script, could contain duplicate properties
    // but will only be used when applying properties
    private final List<AndroidProperty> _scriptProperties = new ArrayList<>();
    /**
     * Null until ensureJs builds it on the server, and reset to null by closeJs on every reload
     * and on removal.
     */
    private Context jsCtx;
    private Value tickFn, startFn;
    /**
     * Futures for a pending async tick() or start(); while one is non-null and unfinished, the
     * same function is not called again.
     */
    private CompletableFuture<Value> tickFnFuture = null;
    private CompletableFuture<Value> startFnFuture = null;
    /**
     * Volatile because completion callbacks clear these flags, and without a server to hand them
     * to they run on whatever thread settled the future.
     */
    private volatile boolean isWaitingTick = false;
    private volatile boolean isWaitingStart = false;
    private boolean isTickAsync = false;
    private boolean isStartAsync = false;
    // Sleeper for sleeping script handler
    private Sleeper sleeper;
    /**
     * Local log text, capped at 1024 characters by logMessage and pushed to the tracked log key
     * after each change.
     */
    private String _log = "";
    /**
     * True only after reloadScript found a scriptable chip; setOn uses it to decide whether to
     * push properties and run start().
     */
    private boolean hasChip = false;
    private boolean immuneFire = false;
    private boolean immuneExplosions = false;
    /**
     * Counts on-ticks toward the next energy drain; with energyDrainTickTime 40 the drain fires
     * when the counter reaches 41, then restarts from 0.
     */
    private int energyDrainTick = 0;
    private int energyDrainTickTime = 40;

    /**
     * Builds the android as copper through the three-argument constructor, then on the server adds
     * a second slot listener for chip and battery changes.
     */
    public AndroidEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        this(entityType, world, AndroidMaterial.COPPER);
        // Client copies neither run scripts nor track power, so no listener is added there.
        if (world.field_9236)
            return;
        // A chip change discards the current context and evaluates the new chip; a battery change
        // re-sums power and capacity, which switches the android off when either sum is zero.
        this.inventory.addSlotListener((container, slot, oldStack, newStack) -> {
            if (slot == CHIP_SLOT) {
                reloadScript();
            } else if (BATTERY_SLOTS.contains(slot)) {
                recalculateTotalPower();
                recalculateTotalCapacity();
            }
        });
    }

    /**
     * Creates the 15-slot inventory before any listener can use it and, on the server, keeps
     * scriptUid in step with whatever stack enters the chip slot.
     */
    public AndroidEntity(class_1299<? extends class_1314> entityType, class_1937 world, AndroidMaterial material) {
        super(entityType, world);
        this.inventory = new TrackedInventory(15);
        if (!world.field_9236) {
            this.inventory.addSlotListener((container, slot, oldStack, newStack) -> {
                if (slot == CHIP_SLOT) {
                    setScriptFromStack(newStack);
                }
            });
        }
        // Allow picking up items
        this.method_5952(true);
    }

    /**
     * Duck-types a promise: any value whose then member is executable counts, so custom thenables
     * are handled the same way as native JS promises.
     */
    private static boolean isThenable(Value v) {
        return v != null
                && v.hasMember("then")
                && v.getMember("then").canExecute();
    }

    /**
     * Turns a JS promise into a future the tick and start code can check and cancel. A direct
     * conversion is tried first; if GraalVM cannot map the value, a new future is completed from
     * the promise's then callbacks instead.
     */
    @SuppressWarnings("unchecked")
    private static CompletableFuture<Value> promiseToFuture(Value promise) {
        // If it's already a Java 8 CompletionStage, this cast will succeed
        try {
            return promise.as(CompletableFuture.class);
        } catch (Throwable ignore) {
            // Fallback: create a bridging CompletableFuture with then/catch
            CompletableFuture<Value> cf = new CompletableFuture<>();

            // Resolves with the first callback argument, or a JS null value when then passes none.
            ProxyExecutable onFulfilled = args -> {
                cf.complete(args.length > 0 ? args[0] : Value.asValue(null));
                return null;
            };
            // A rejection reason becomes a RuntimeException whose message is the reason's string
            // form, or "rejected" when no reason is passed, so logError can print it.
            ProxyExecutable onRejected = args -> {
                cf.completeExceptionally(new RuntimeException(args.length > 0 ? String.valueOf(args[0]) : "rejected"));
                return null;
            };

            // The callbacks fire only when the JS side settles the promise; closing the context
            // first leaves cf incomplete.
            promise.invokeMember("then", onFulfilled, onRejected);
            return cf;
        }
    }

    /**
     * Creates the JS context lazily and only on the server; while a context exists the call does
     * nothing, so callers invoke it before every use.
     */
    private void ensureJs() {
        if (method_37908().method_8608() || jsCtx != null) {
            return;
        }
        try {
            // HostAccess.EXPLICIT exposes only host members marked for export, and the
            // class-lookup filter rejects every name, so scripts reach the game only through the
            // Self and World bindings.
            jsCtx = Context.newBuilder("js")
                    .engine(ENGINE)
                    .allowHostAccess(HostAccess.newBuilder(HostAccess.EXPLICIT).build())
                    .allowHostClassLookup(className -> false)
                    .build();
            Value bindings = jsCtx.getBindings("js");
            bindings.putMember("Self", new SelfBridge(this));
            bindings.putMember("World", new WorldBridge(this));
            // The sleeper outlives contexts because closeJs never clears it; it is built from the
            // world's server once.
            if (sleeper == null) {
                MinecraftServer server = method_37908().method_8503();
                sleeper = new Sleeper(server);
            }
        } catch (Throwable t) {
            // A failed build leaves jsCtx null and is reported in the android's own log instead of
            // being thrown.
            logError("Failed to init JS", t);
        }
    }

    /**
     * Rebuilds scripting state from the chip slot. Handles and async flags are reset, the old
     * context is closed, and the log and script properties are emptied before a new context
     * evaluates the chip's source. Global tick and start functions are then looked up. It runs on
     * chip-slot changes and on load.
     */
    public void reloadScript() {
        this.tickFn = null;  // function or null
        this.startFn = null; // function or null
        this.isTickAsync = false;
        this.isStartAsync = false;
        this.hasChip = false;
        // Clear any running script: the chip is read into a fresh context
        closeJs();
        // Clearing before the client check means a client copy also resets its local log.
        clearLog();
        // Runs while no context exists, so the merged list briefly shows every saved value as
        // unused until the new script exposes its own.
        clearScriptProperties();
        if (method_37908().method_8608())
            return;
        // getScriptFromItemStack reads this same slot and returns null for anything that is not a
        // scriptable chip, which leaves hasChip false.
        class_1799 itemStack = this.inventory.method_5438(CHIP_SLOT);
        if (itemStack == null)
            return;
        String source = getScriptFromItemStack();
        if (source != null) {
            this.hasChip = true;
            // The context is made only once a script exists; any earlier one was closed above.
            ensureJs();
            Source src = Source.create("js", source);
            Value js = jsCtx.getBindings("js");
            // JS Functions
            // Sleep function
            js.putMember("sleep", (ProxyExecutable) jsArgs -> {
                // The first argument is read as a long and narrowed to int ticks; the sleeper
                // returns a promise bound to this context, so await sleep(n) suspends an async
                // function.
                int ticks = (int) jsArgs[0].asLong();
                return sleeper.sleepTicksPromise(jsCtx, ticks);
            });
            // Print function
            js.putMember("print", (ProxyExecutable) jsArgs -> {
                // We only print the message, ignoring the rest of the variables
                Value message = jsArgs[0];
                // Only the first argument is printed; non-string values use their JS string form.
                logMessage(message.isString() ? message.asString() : message.toString());
                return null;
            });
            try {
                // An error during evaluation is logged and loading continues, so functions defined
                // before the failure can still be picked up.
                jsCtx.eval(src);
            } catch (PolyglotException e) {
                logError("Error in JS syntax:", e);
            }
            // Update properties
            updateProperties();
            // Globals named tick and start are kept only if executable; any other value under
            // those names leaves the handle null.
            Value maybeTickFn = js.getMember("tick");
            this.tickFn = (maybeTickFn != null && maybeTickFn.canExecute()) ? maybeTickFn : null;
            if (this.tickFn != null) {
                // Async functions are recognised by their constructor's name being AsyncFunction;
                // a plain function that returns a promise is still tracked, because the callers
                // test the returned value with isThenable.
                isTickAsync = tickFn.hasMember("constructor") && tickFn.getMember("constructor").hasMember("name")
                        && "AsyncFunction".equals(tickFn.getMember("constructor").getMember("name").asString());
                System.out.println("Async Tick function");
            } else {
                System.out.println("No tick function");
            }
            Value maybeStartFn = js.getMember("start");
            this.startFn = (maybeStartFn != null && maybeStartFn.canExecute()) ? maybeStartFn : null;
            if (this.startFn != null) {
                isStartAsync = startFn.hasMember("constructor") && startFn.getMember("constructor").hasMember("name")
                        && "AsyncFunction".equals(startFn.getMember("constructor").getMember("name").asString());
                System.out.println("Async Start function");
            } else {
                System.out.println("No tick function");
            }
        } else {
            this.tickFn = null;
            this.startFn = null;
        }
    }

    /**
     * Sets the base of the maximum-health attribute, then sets current health to the attribute's
     * full value, so every material change also fully heals. Does nothing on the client or when
     * the attribute is missing.
     */
    public static void setMaxHealth(class_1309 entity, double value) {
        if (entity.method_37908().method_8608())
            return;
        class_1324 inst = entity.method_5996(class_5134.field_23716); // MAX_HEALTH
        if (inst != null) {
            inst.method_6192(value);
            entity.method_6033((float) inst.method_6194());
        }
    }

    /**
     * Sets the base movement-speed attribute on the server; a missing attribute is ignored.
     */
    public static void setMoveSpeed(class_1309 entity, double value) {
        if (entity.method_37908().method_8608())
            return;
        class_1324 inst = entity.method_5996(class_5134.field_23719); // MOVEMENT_SPEED
        if (inst != null) {
            inst.method_6192(value);
        }
    }

    /**
     * Registers each tracked key with its default; every key read or written elsewhere in this
     * class must be registered here.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(isOn, false);
        builder.method_56912(material, AndroidMaterial.COPPER);
        builder.method_56912(totalCapacity, 0L);
        builder.method_56912(totalPower, 0L);
        builder.method_56912(properties, new ArrayList<>());
        builder.method_56912(log, "");
    }

    /**
     * Keeps scriptUid matched to the stack: a scriptable chip gives its script component's sha256,
     * anything else gives the empty string.
     */
    public void setScriptFromStack(class_1799 stack) {
        class_1792 item = stack.method_7909();
        if (item instanceof ScriptableChipItem) {
            ChipItemScriptComponent script = ScriptableChipItem.getScript(stack);
            this.scriptUid = script.sha256();
        } else {
            this.scriptUid = "";
        }
    }

    /**
     * Saves the inventory, power flag, material number, both totals and the saved property values
     * (_properties), not the merged list with script defaults.
     */
    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        class_1262.method_5426(view, inventory.field_5828);
        view.method_71472("is_on", this.isOn());
        view.method_71465("material", this.getMaterial().getValue());
        view.method_71466("totalPower", this.getTotalPower());
        view.method_71466("totalCapacity", this.getTotalCapacity());
        view.method_71468("properties", AndroidProperty.CODEC.listOf(), this._properties);
    }

    /**
     * Accepts every stack, so pickup is limited only by free space in INVENTORY_SLOTS.
     */
    public boolean method_5939(class_1799 stack) {
        return true;
    }

    /**
     * Moves as much of a dropped item as fits into the pickup slots; the item entity is discarded
     * when all of it fits and otherwise keeps only the leftover stack.
     */
    protected void method_5949(class_3218 world, class_1542 itemEntity) {
        if (this.method_37908().field_9236)
            return;

        // Dead entities and empty stacks are ignored, which also covers an item already fully
        // taken.
        if (!itemEntity.method_5805() || itemEntity.method_6983().method_7960()) return;

        class_1799 stack = itemEntity.method_6983();

        class_1799 remaining = tryInsertIntoInventory(stack);

        if (remaining.method_7960())
            itemEntity.method_31472();
        else
            itemEntity.method_6979(remaining);
    }

    /**
     * Works on a copy so the caller's stack is untouched until the result is applied. Slots are
     * tried in INVENTORY_SLOTS order: an empty slot takes everything left, a matching stack is
     * topped up to the lower of the item's and the inventory's maximum. Example: 60 of a 64-stack
     * item with 10 incoming gives space 4, leaving 64 in the slot and 6 to carry on. The returned
     * stack is what did not fit.
     */
    private class_1799 tryInsertIntoInventory(class_1799 stack) {
        class_1799 toInsert = stack.method_7972();

        for (int i : INVENTORY_SLOTS) {
            class_1799 current = this.inventory.method_5438(i);

            if (current.method_7960()) {
                this.inventory.method_5447(i, toInsert);
                // Once the whole remainder is placed, an empty stack is carried through the
                // remaining slots.
                toInsert = class_1799.field_8037;
            } else if (class_1799.method_31577(current, toInsert)) {
                int space = Math.min(current.method_7914(), this.inventory.method_5444()) - current.method_7947();
                if (space > 0) {
                    int move = Math.min(space, toInsert.method_7947());
                    current.method_7933(move);
                    toInsert.method_7934(move);
                }
            }
        }
        // Marks the inventory changed only when the count differs from the original stack, that
        // is, when something was placed.
        if (toInsert.method_7947() != stack.method_7947()) {
            this.inventory.method_5431();
        }
        return toInsert;
    }

    /**
     * Loads in an order later steps rely on: material, base data, inventory, chip hash, power
     * totals, script reload, recomputed totals, saved properties and finally the on flag.
     */
    @Override
    protected void method_5749(class_11368 view) {
        // Same ordinal rule as ANDROID_MATERIAL_CODEC: the stored number is used directly as an
        // index into values(). Set before super reads the saved health, which setMaterial refills.
        this.setMaterial(AndroidMaterial.values()[view.method_71424("material", AndroidMaterial.COPPER.getValue())]);
        super.method_5749(view);
        class_1262.method_5429(view, inventory.field_5828);
        setScriptFromStack(this.inventory.method_5438(CHIP_SLOT));
        // Saved totals are set first and then replaced by the sums recomputed from the loaded
        // batteries below.
        this.field_6011.method_12778(totalPower, view.method_71425("totalPower", 0L));
        this.field_6011.method_12778(totalCapacity, view.method_71425("totalCapacity", 0L));
        // Evaluates the loaded chip so that start() and tick() exist before setOn runs.
        reloadScript();
        recalculateTotalPower();
        recalculateTotalCapacity();
        // Missing property data leaves _properties as the empty list it started with.
        Optional<class_11368.class_11369<AndroidProperty>> list = view.method_71435("properties", AndroidProperty.CODEC);
        list.ifPresent((androidProperties) -> {
            // Keep the list mutable so new properties can be applied later
            this._properties = new ArrayList<>(androidProperties.method_71456().toList());
            // Merges the loaded values with the properties the script exposed during reloadScript.
            updateProperties();
        });
        // Read last, after the power totals (setOn forces off at 0), the chip and the properties,
        // so an android saved while on runs start() with its saved values as globals.
        this.setOn(view.method_71433("is_on", false));
    }

    /**
     * Drops each non-empty inventory stack as an item entity at the android's position, then
     * clears the inventory so the stacks are not kept there as well.
     */
    @Override
    protected void method_16078(class_3218 world) {
        super.method_16078(world);
        for (int i = 0; i < this.inventory.method_5439(); i++) {
            class_1799 stack = this.inventory.method_5438(i);
            if (!stack.method_7960())
                world.method_8649(
                        new class_1542(world, this.method_23317(), this.method_23318(), this.method_23321(), stack));
        }
        this.inventory.method_5448();
    }

    /**
     * The main-hand stack is inventory slot 0, the hand slot listed in INVENTORY_SLOTS.
     */
    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    /**
     * Equipment reads and writes go straight to the inventory at the index from method_63622, so
     * equipped items and inventory slots share storage.
     */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot.method_63622());
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(slot.method_63622(), stack);
    }

    /**
     * On the server, opens the android menu unless the player's hand holds a RemoteItem, in which
     * case field_5811 is returned and no menu opens.
     */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!this.method_37908().field_9236) {
            // Don't do anything if the item is a remote
            if (player.method_5998(hand).method_7909() instanceof RemoteItem) {
                return class_1269.field_5811;
            }
            // The factory sends the entity id as screen-opening data, and the menu wraps the
            // entity's own inventory.
            player.method_17355(new ExtendedScreenHandlerFactory<AndroidScreenData>() {
                @Override
                public AndroidScreenData getScreenOpeningData(class_3222 serverPlayerEntity) {
                    return new AndroidScreenData(AndroidEntity.this.method_5628());
                }

                public class_2561 method_5476() {
                    return AndroidEntity.this.method_5477();
                }

                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
                    return new AndroidInventoryScreenHandler(
                            syncId, inv,
                            AndroidEntity.this.method_35199(),
                            AndroidEntity.this.method_5628());
                }
            });
        }
        // Returned on both sides once the remote case is excluded.
        return class_1269.field_5812;
    }

    @Override
    public class_1277 method_35199() {
        return inventory;
    }

    /**
     * Builds the same menu as method_5992, for callers that use the entity as a menu factory
     * directly.
     */
    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new AndroidInventoryScreenHandler(syncId, playerInventory, inventory, method_5628());
    }

    public String getScriptUid() {
        return scriptUid;
    }

    /**
     * Returns the chip's script text, or null when slot 6 holds no scriptable chip; reloadScript
     * treats null as no script.
     */
    public String getScriptFromItemStack() {
        class_1799 stack = this.inventory.method_5438(CHIP_SLOT);
        if (stack.method_7909() instanceof ScriptableChipItem) {
            ChipItemScriptComponent content = ScriptableChipItem.getScript(stack);
            return content.script();
        }
        return null;
    }

    public boolean isOn() {
        return field_6011.method_12789(isOn);
    }

    /**
     * Switches the android on or off on the server. Zero or negative tracked power forces off, and
     * any pending async start or tick is cancelled in both directions. When switching on with a
     * chip, saved properties become JS globals and start() runs once; an async start is tracked so
     * tick() waits for it.
     */
    public void setOn(boolean value) {
        if (method_37908().field_9236)
            return;
        // Turn off everything if there's no power
        if (field_6011.method_12789(totalPower) <= 0) {
            // Reads the tracked total, so it depends on recalculateTotalPower having run since the
            // batteries last changed.
            value = false;
        }
        // Stop the execution
        if (tickFnFuture != null) {
            // Cancelled futures complete with CancellationException, which the completion
            // callbacks below ignore without logging.
            tickFnFuture.cancel(true);
            tickFnFuture = null;
        }
        if (startFnFuture != null) {
            startFnFuture.cancel(true);
            startFnFuture = null;
        }
        field_6011.method_12778(isOn, value);
        // Navigation is stopped on every call, so toggling also halts any path currently followed.
        this.method_5942().method_6340();
        // hasChip is set in reloadScript just before ensureJs creates the context used below.
        if (value && hasChip) {
            updateProperties();
            for (AndroidProperty p : this._properties) {
                // Each property becomes a global named by its id. A block position becomes [x, y,
                // z], a BlockArea becomes [x1, y1, z1, x2, y2, z2], any other value is passed as
                // is. Example: id home at (10, 64, -3) gives home = [10, 64, -3].
                if (p.value instanceof class_2338 b) {
                    jsCtx.getBindings("js").putMember(p.id, ProxyArray.fromArray(b.method_10263(), b.method_10264(), b.method_10260()));
                } else if (p.value instanceof BlockArea b) {
                    jsCtx.getBindings("js").putMember(p.id, ProxyArray.fromArray(
                            b.getX1(),
                            b.getY1(),
                            b.getZ1(),
                            b.getX2(),
                            b.getY2(),
                            b.getZ2()
                    ));
                } else {
                    jsCtx.getBindings("js").putMember(p.id, p.value);
                }
            }
            // Run the script's start function
            clearLog();
            // The log is cleared just before, so it holds only this run's output; exceptions
            // escaping this block go to standard output instead of the log.
            try {
                ensureJs();
                if (startFn != null) {
                    // Guards against a second start while an earlier async start is pending; the
                    // futures were cancelled and cleared above, so this normally passes.
                    if (startFnFuture != null && !startFnFuture.isDone()) {
                        // Avoid double ticking
                        return;
                    }
                    try {
                        Value ret = startFn.execute();
                        // A thenable result sets isWaitingStart, which makes method_5773 skip
                        // tick() until the promise settles.
                        if (isThenable(ret)) {
                            this.isWaitingStart = true;
                            this.startFnFuture = promiseToFuture(ret);
                            // The callback may run on any thread, so the reset is handed to the
                            // server thread through server.execute, and without a server runs in
                            // place. Cancellation is not logged; other failures are.
                            this.startFnFuture.whenComplete((val, err) -> {
                                MinecraftServer server = method_5682();
                                Runnable done = () -> {
                                    this.isWaitingStart = false;
                                    this.startFnFuture = null;
                                    if (err != null) {
                                        if (err instanceof CancellationException) return;
                                        logError("Error in JS start()", err);
                                    }
                                };
                                if (server != null) {
                                    server.execute(done);
                                } else {
                                    done.run();
                                }
                            });
                        }
                    } catch (CancellationException ignore) {
                    } catch (Throwable t) {
                        // A synchronous throw from start() is logged and the android stays on,
                        // with start marked finished so tick() can run.
                        logError("Error in JS start()", t);
                        this.isWaitingStart = false;
                        this.startFnFuture = null;
                    }
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        } else {
            this.method_5942().method_6340();
        }
        // Drops any wait on an earlier tick, so the next server tick may call tick() again.
        this.isWaitingTick = false;
    }

    /**
     * Server-side per-tick work: non-positive power switches the android off; while on, it waits
     * for a pending start(), runs tick() unless an earlier async tick is unfinished, drains
     * energy, and on some ticks re-sums power and collects nearby items.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608())
            return;
        // Calls setOn(false) every tick while power is zero, which keeps clearing any pending
        // futures.
        if (field_6011.method_12789(totalPower) <= 0) {
            setOn(false);
        } else if (isOn()) {
            ensureJs();
            // Returning here also pauses energy drain and item pickup until start() settles.
            if (isWaitingStart) return;
            if (this.tickFn != null) {
                // An unfinished async tick makes the method return here, skipping tick(), drain
                // and pickup for this server tick.
                if (tickFnFuture != null && !tickFnFuture.isDone()) {
                    // Avoid double ticking
                    return;
                }
                try {
                    // A synchronous tick() finishes inside this call; an async one hands back a
                    // promise at its first await, tracked below so it is not started again before
                    // settling.
                    Value ret = tickFn.execute();
                    if (isThenable(ret)) {
                        this.isWaitingTick = true;
                        this.tickFnFuture = promiseToFuture(ret);
                        this.tickFnFuture.whenComplete((val, err) -> {
                            MinecraftServer server = method_5682();
                            Runnable done = () -> {
                                this.isWaitingTick = false;
                                this.tickFnFuture = null;
                                if (err != null) {
                                    if (err instanceof CancellationException) return;
                                    logError("Error in JS async tick(), completed", err);
                                }
                            };
                            if (server != null) {
                                server.execute(done);
                            } else {
                                done.run();
                            }
                        });
                    }
                } catch (CancellationException ignore) {
                } catch (Throwable t) {
                    logError("Error in JS tick()", t);
                    this.isWaitingTick = false;
                    this.tickFnFuture = null;
                }
            }
            // Counted whether or not the script defines tick().
            energyDrainTick += 1;
            if (energyDrainTick > energyDrainTickTime) {
                // Pulls from batteries only. The tracked totalPower catches up when
                // recalculateTotalPower runs below.
                decreaseEnergy(1);
                energyDrainTick = 0;
            }
            // Continues only when bits 1 and 2 of field_6012 are both zero. For consecutive
            // counter values that is 2 of every 8: 8 & 6 = 0 and 9 & 6 = 0 continue, while 10 & 6
            // = 2 returns.
            if ((this.field_6012 & 6) != 0)
                return;
            recalculateTotalPower();
            // Pick up nearby item entities
            class_238 reach = this.method_5829().method_1009(0.75, 0.25, 0.75);
            // Collects only live item entities with a non-empty stack for which method_6977 is
            // false.
            List<class_1542> items = method_37908().method_8390(
                    class_1542.class,
                    reach,
                    itemEntity -> itemEntity.method_5805()
                            && !itemEntity.method_6977()
                            && !itemEntity.method_6983().method_7960());
            for (class_1542 itemEntity : items)
                method_5949((class_3218) method_37908(), itemEntity);
        }
    }

    /**
     * Cancels a pending async tick and closes the context before delegating removal to the base
     * class.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (tickFnFuture != null) {
            tickFnFuture.cancel(true);
            tickFnFuture = null;
        }
        closeJs();
        super.method_5650(reason);
    }

    /**
     * Forgets async state first so no later tick waits on a promise from the closed context. Close
     * errors are swallowed, and tickFn is cleared along with the context.
     */
    private void closeJs() {
        // The closed context's pending promises never settle, so nothing waits on them.
        tickFnFuture = startFnFuture = null;
        isWaitingTick = isWaitingStart = false;
        if (jsCtx != null) {
            try {
                jsCtx.close();
            } catch (Throwable ignore) {
            }
            jsCtx = null;
            tickFn = null;
        }
    }

    public AndroidMaterial getMaterial() {
        return field_6011.method_12789(material);
    }

    /**
     * Current movement-speed value, or 0.5 when the attribute is missing.
     */
    public double getMoveSpeed() {
        class_1324 inst = this.method_5996(class_5134.field_23719); // MOVEMENT_SPEED
        if (inst != null)
            return inst.method_6194();
        return 0.5; // default baseline
    }

    /**
     * Stores the material and applies its health, speed and immunities. Example: OBSIDIAN gives 35
     * maximum health, speed 0.45, both immunities, and full health through setMaxHealth. The
     * immunity flags are only ever set to true here.
     */
    public void setMaterial(AndroidMaterial material) {
        this.field_6011.method_12778(AndroidEntity.material, material);
        if (material == AndroidMaterial.WOOD) {
            setMaxHealth(this, 5);
            setMoveSpeed(this, 0.45);
        } else if (material == AndroidMaterial.STONE) {
            setMaxHealth(this, 10);
            setMoveSpeed(this, 0.4);
        } else if (material == AndroidMaterial.COPPER) {
            setMaxHealth(this, 20);
            setMoveSpeed(this, 0.5);
        } else if (material == AndroidMaterial.IRON) {
            setMaxHealth(this, 25);
            setMoveSpeed(this, 0.5);
        } else if (material == AndroidMaterial.GOLD) {
            setMaxHealth(this, 30);
            setMoveSpeed(this, 0.5);
        } else if (material == AndroidMaterial.DIAMOND) {
            setMaxHealth(this, 35);
            setMoveSpeed(this, 0.5);
            immuneExplosions = true;
        } else if (material == AndroidMaterial.OBSIDIAN) {
            setMaxHealth(this, 35);
            setMoveSpeed(this, 0.45);
            immuneFire = true;
            immuneExplosions = true;
        } else if (material == AndroidMaterial.NETHERITE) {
            setMaxHealth(this, 45);
            setMoveSpeed(this, 0.5);
            immuneFire = true;
            immuneExplosions = true;
        }
    }

    /**
     * Fire immunity comes from immuneFire or from the base class.
     */
    @Override
    public boolean method_5753() {
        return this.immuneFire || super.method_5753();
    }

    /**
     * Explosion immunity comes from immuneExplosions or from the base class.
     */
    @Override
    public boolean method_5659(class_1927 explosion) {
        return this.immuneExplosions || super.method_5659(explosion);
    }

    /**
     * Sums stored energy across BATTERY_SLOTS; slots without a BatteryItem add nothing. Example:
     * batteries holding 300 and 0 plus two empty slots give 300. A sum of zero switches the
     * android off before the new value is tracked.
     */
    public void recalculateTotalPower() {
        long result = 0;
        for (int slot : BATTERY_SLOTS) {
            class_1799 stack = this.inventory.method_5438(slot);
            if (stack.method_7909() instanceof BatteryItem batteryItem) {
                result += batteryItem.getStoredEnergy(stack);
            }
        }
        // Turn off everything if there's no power
        if (result <= 0) {
            setOn(false);
        }
        field_6011.method_12778(totalPower, result);
    }

    /**
     * Same sum over battery capacities; a zero sum, as with no batteries, also switches the
     * android off.
     */
    public void recalculateTotalCapacity() {
        long result = 0;
        for (int slot : BATTERY_SLOTS) {
            class_1799 stack = this.inventory.method_5438(slot);
            if (stack.method_7909() instanceof BatteryItem batteryItem) {
                result += batteryItem.getEnergyCapacity(stack);
            }
        }
        // Turn off everything if there's no power
        if (result <= 0) {
            setOn(false);
        }
        field_6011.method_12778(totalCapacity, result);
    }

    public long getTotalPower() {
        return field_6011.method_12789(totalPower);
    }

    public long getTotalCapacity() {
        return field_6011.method_12789(totalCapacity);
    }

    /**
     * Tries batteries in slot order and stops at the first whose tryUseEnergy returns true; this
     * loop never splits one request across batteries. Returns false when none accepts, and leaves
     * the tracked totalPower unchanged.
     */
    public boolean decreaseEnergy(long toPull) {
        for (Integer i : BATTERY_SLOTS) {
            class_1799 stack = this.inventory.method_5438(i);
            if (stack != null
                    && stack.method_7909() instanceof BatteryItem batteryItem
                    && batteryItem.tryUseEnergy(stack, toPull)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the synced list: a clone of each script property, its value replaced by a saved value
     * with the same id when there is one, then clones of saved properties the script does not
     * expose, marked unused. Example: script exposes a and b, saved values are b=5 and c=7, giving
     * a (script default), b=5 and c=7 unused.
     */
    public void updateProperties() {
        ArrayList<AndroidProperty> appliedProps = new ArrayList<>();
        ArrayList<AndroidProperty> unusedProps = new ArrayList<>();
        // Load script properties from script
        for (AndroidProperty p : this._scriptProperties) {
            // Cloning keeps the script's defaults intact when saved values are written into the
            // copies.
            appliedProps.add(p.clone());
        }
        // Apply the stored values that match
        for (AndroidProperty p : this._properties) {
            boolean found = false;
            for (AndroidProperty p2 : appliedProps) {
                // Only the first copy with a matching id receives the saved value, so later
                // duplicate script entries keep their defaults.
                if (Objects.equals(p2.id, p.id)) {
                    p2.value = p.value;
                    found = true;
                    break;
                }
            }
            // The value was not found, put it in unused properties
            if (!found) {
                unusedProps.add(p.clone());
            }
        }

        // Mark the leftover properties as unused
        for (AndroidProperty u : unusedProps) {
            // Unused entries keep their values, so applyProperty can still change them and a later
            // script exposing the id picks them up.
            u.unused = true;
        }
        // Combine all properties
        appliedProps.addAll(unusedProps);

        // Resend changes
        this.field_6011.method_12778(properties, List.copyOf(appliedProps));
    }

    /**
     * Records a property offered by the running script with no duplicate check; it appears in the
     * synced list only after updateProperties runs.
     */
    public void exposeVar(String name, String displayName, Object value, String type) {
        this._scriptProperties.add(new AndroidProperty(name, displayName, type, value));
    }

    /**
     * Returns the merged, synced list, including unused entries.
     */
    public List<AndroidProperty> getProperties() {
        return this.field_6011.method_12789(properties);
    }

    /**
     * Drops every script property and rebuilds the merged list, so all saved values then show as
     * unused.
     */
    public void clearScriptProperties() {
        this._scriptProperties.clear();
        updateProperties();
    }

    /**
     * Applies by id only; this property's display name and type are replaced by those of the
     * matching known entry.
     */
    public void applyProperty(AndroidProperty prop) throws Exception {
        applyProperty(prop.id, prop.value);
    }

    /**
     * Updates the saved entry with this id in place, or appends a new saved property when none
     * exists.
     */
    private void applyRegularProp(String propId, String displayName, String type, Object value) {
        boolean found = false;
        for (AndroidProperty p : this._properties) {
            if (Objects.equals(p.id, propId)) {
                found = true;
                p.value = value;
                break;
            }
        }
        if (!found) {
            this._properties.add(new AndroidProperty(propId, displayName, type, value));
        }
    }

    /**
     * Stores a value for a known id: the script's entry supplies display name and type first, then
     * an existing saved entry, so unused properties can still change. An unknown id throws and
     * changes nothing. The merged list is rebuilt, but JS globals only refresh when setOn next
     * switches the android on.
     */
    public void applyProperty(String propId, Object value) throws Exception {
        // find the prop
        boolean found = false;
        // Try find in the script's properties
        for (AndroidProperty p : this._scriptProperties) {
            if (Objects.equals(p.id, propId)) {
                found = true;
                applyRegularProp(propId, p.displayName, p.type, value);
                break;
            }
        }
        // Try find in existing properties to allow unused props to be applied
        if (!found) {
            for (AndroidProperty p : this._properties) {
                if (Objects.equals(p.id, propId)) {
                    found = true;
                    applyRegularProp(propId, p.displayName, p.type, value);
                    break;
                }
            }
            if (!found) {
                throw new Exception("Can't apply prop because it was not found: " + propId);
            }
        }
        updateProperties();
        System.out.printf("Applied variable %s = %s%n", propId, value);
    }

    /**
     * Appends a line and keeps only the last 1024 characters. Example: 1000 characters plus a
     * 30-character message and newline make 1031, so the first 7 are dropped. The true argument
     * forces the tracked update out even if the value compares equal.
     */
    public void logMessage(String message) {
        _log += message + "\n";
        if (_log.length() > 1024) {
            _log = _log.substring(_log.length() - 1024);
        }
        field_6011.method_49743(log, _log, true);
    }

    /**
     * Writes the same error line, the throwable's string form and its message, to the android's
     * log and to standard output.
     */
    public void logError(String prefix, Throwable err) {
        this.logMessage(String.format("[ERROR] %s: %s -> %s", prefix, err, err.getMessage()));
        System.out.printf("[ERROR] %s: %s -> %s%n", prefix, err, err.getMessage());
    }

    public void clearLog() {
        _log = "";
        field_6011.method_49743(log, _log, true);
    }

    /**
     * Reads the synced value, so it works on the client as well.
     */
    public String getLog() {
        return field_6011.method_12789(log);
    }

    /**
     * Null before any script has loaded and after closeJs.
     */
    public Context getJsCtx() {
        return jsCtx;
    }
}

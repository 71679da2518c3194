/*
 * Runs android scripts inside a started test game and checks what they print and change. Each test
 * spawns a copper android at a fresh spot and opens its inventory screen. It then drops a script
 * chip into handler slot 42 and a charged battery into slot 47, and clicks the power switch. After
 * that the test advances the game tick by tick and compares the android's log with what the script
 * should have printed. The helpers share the game from TestGame and the static spawnX, and
 * TestGame.start() must run first, which the BeforeAll hook does.
 */
package com.zalnolia.androids.entities.android;

import static com.zalnolia.androids.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.client.screen.android.AndroidInventoryHandledScreen;
import com.zalnolia.androids.entities.android.util.Sleepers;
import java.lang.ref.WeakReference;
import net.fabricmc.loader.stand.Host;
import net.minecraft.class_1263;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class AndroidScriptTest {
    @BeforeAll static void start() { TestGame.start(); }

    /**
     * Grows by 6 before each spawn, so the first android stands at x = 10 and the next at x = 16.
     * A test reads it right after spawn() to get its own android's x.
     */
    static int spawnX = 4;

    static AndroidEntity spawn() {
        // The pre-increment means the position uses the new spawnX, not the old one.
        return spawnAndroid(ModItems.ANDROID_SPAWNER.create(AndroidMaterial.COPPER), new class_2338(spawnX += 6, 63, 8));
    }

    /** Picks the stack up from the selected hotbar slot and puts it into the handler slot, as a player's two clicks do. */
    static void put(class_1799 stack, int handlerSlot) {
        hold(stack);
        // Handler slot 27 + selected is clicked as the selected hotbar slot, so with slot 0
        // selected it clicks 27. The first click lifts the stack onto the cursor and the second
        // click drops it into handlerSlot.
        clickSlot(27 + player().getInventory().getSelectedSlot());
        clickSlot(handlerSlot);
    }

    static void clickSlot(int handlerSlot) {
        // Sends a plain left click (button 0) through the client's interaction manager, using the
        // id of the player's current handler. The tick that follows lets the click take effect
        // before the caller checks anything.
        client().field_1761.method_2906(player().field_7512.field_7763, handlerSlot, 0, class_1713.field_7790, client().field_1724);
        tick(1);
    }

    /** A left click on the screen at (dx, dy) from its background's corner: the switch is at (120, 30), tab i at (14 + 32 i, -12). */
    static void click(AndroidInventoryHandledScreen s, int dx, int dy) {
        // Press and release happen at the same point, given relative to the screen's x and y, and
        // one tick follows so the click is applied.
        client().mouseClick(s.x + dx, s.y + dy, 0);
        client().mouseRelease(s.x + dx, s.y + dy, 0);
        tick(1);
    }

    @Test
    void switchRunsStartAndTickAndLogsTabClearsAndCopies() {
        // The script counts ticks and prints on every 20th, so 40 ticks after the switch leave
        // exactly "start", "tick 20" and "tick 40". The Logs tab is tab 2, at 14 + 32 * 2 = 78.
        AndroidEntity android = spawn();
        AndroidInventoryHandledScreen screen = openAndroidScreen(android);
        put(scriptChip("let n = 0; function start(){ print(\"start\"); } function tick(){ n++; if (n % 20 == 0) print(\"tick \" + n); }"), 42);
        put(ModItems.BATTERY_0.createFullyCharged(), 47);
        click(screen, 120, 30);
        assertTrue(android.isOn());
        tick(40);
        assertEquals("start\ntick 20\ntick 40\n", android.getLog());
        click(screen, 14 + 64, -12); // Logs tab
        click(screen, 104, 14); // Copy
        assertEquals("start\ntick 20\ntick 40\n", GLFW.glfwGetClipboardString(0));
        click(screen, 148, 14); // Clear
        assertEquals("", android.getLog());
        // Tab 0 holds the switch again. After switching off, 40 more ticks add nothing to the
        // emptied log, so neither start nor tick runs any more.
        click(screen, 14, -12);
        click(screen, 120, 30);
        assertFalse(android.isOn());
        tick(40);
        assertEquals("", android.getLog());
    }

    static AndroidInventoryHandledScreen running(AndroidEntity android, String script) {
        AndroidInventoryHandledScreen screen = openAndroidScreen(android);
        put(scriptChip(script), 42);
        put(ModItems.BATTERY_0.createFullyCharged(), 47);
        click(screen, 120, 30);
        return screen;
    }

    /**
     * Counts ticks from the call itself, up to 200, until the log contains the text, and returns
     * -1 if it never does. Because of this, successive calls measure gaps between outputs rather
     * than totals.
     */
    static int ticksUntil(AndroidEntity android, String logged) {
        for (int t = 1; t <= 200; t++) {
            tick(1);
            if (android.getLog().contains(logged)) return t;
        }
        return -1;
    }

    @Test
    void asyncTickWaitsForItsSleepAndAsyncStartHoldsTickBack() {
        AndroidEntity android = spawn();
        running(android, "async function tick(){ print(\"a\"); await sleep(10); print(\"b\"); }");
        // The first tick prints "a" and then waits in sleep(10), and "b" appears 10 ticks later.
        // One tick after that "a" follows again, so a new tick() call starts only once the
        // previous one has finished.
        assertEquals(1, ticksUntil(android, "a"));
        assertEquals(10, ticksUntil(android, "b"));
        assertEquals(1, ticksUntil(android, "b\na"));
        assertEquals(10, ticksUntil(android, "a\nb\na\nb"));

        AndroidEntity other = spawn();
        // With an async start, 5 ticks show only "s": tick() does not print "t" until start has
        // resumed and printed "S".
        running(other, "async function start(){ print(\"s\"); await sleep(10); print(\"S\"); } function tick(){ print(\"t\"); }");
        tick(5);
        assertEquals("s\n", other.getLog());
        ticksUntil(other, "t");
        assertTrue(other.getLog().startsWith("s\nS\nt\n"), other.getLog());
    }

    @Test
    void syntaxErrorsAndThrowsInTickAreLoggedAndTheServerRuns() {
        AndroidEntity android = spawn();
        AndroidInventoryHandledScreen screen = openAndroidScreen(android);
        put(scriptChip("function tick( {"), 42);
        // A syntax error is logged as soon as the chip is inserted, before the android is switched
        // on.
        assertTrue(android.getLog().startsWith("[ERROR] Error in JS syntax:"), android.getLog());
        put(scriptChip("let n = 0; function tick(){ n++; throw new Error(\"boom \" + n); }"), 42);
        put(ModItems.BATTERY_0.createFullyCharged(), 47);
        click(screen, 120, 30);
        // The server's tick counter must advance by exactly 2 over two ticks while tick() throws
        // each time. This shows the errors neither stall the server nor switch the android off.
        int before = Host.server().method_3780();
        tick(2);
        assertEquals(before + 2, Host.server().method_3780());
        assertTrue(android.isOn());
        // The log holds two lines, one error per tick, and the second error reads "boom 2". So n
        // keeps its value across the throwing calls.
        assertEquals(2, android.getLog().split("\n").length);
        assertTrue(android.getLog().startsWith("[ERROR] Error in JS tick()"), android.getLog());
        assertTrue(android.getLog().contains("boom 2"), android.getLog());
    }

    @Test
    void energyDrainsEvery41TicksZeroSwitchesOffAndTheChipSlotReloads() {
        AndroidEntity android = spawn();
        AndroidInventoryHandledScreen screen = openAndroidScreen(android);
        put(scriptChip("function tick(){ print(\"t\"); }"), 42);
        class_1799 battery = ModItems.BATTERY_0.createFullyCharged();
        // A battery with only 2 energy left makes the drain easy to see. The battery put into
        // handler slot 47 is read back from the android's inventory slot 11.
        ModItems.BATTERY_0.setStoredEnergy(battery, 2);
        put(battery, 47);
        click(screen, 120, 30);
        // After 40 ticks the energy is still 2, tick 41 takes it to 1, and 41 more ticks take it
        // to 0.
        tick(40);
        assertEquals(2, ModItems.BATTERY_0.getStoredEnergy(android.method_35199().method_5438(11)));
        tick(1);
        assertEquals(1, ModItems.BATTERY_0.getStoredEnergy(android.method_35199().method_5438(11)));
        tick(41);
        assertEquals(0, ModItems.BATTERY_0.getStoredEnergy(android.method_35199().method_5438(11)));
        // Within 4 ticks of reaching 0 the android is off, and 5 further ticks add nothing to the
        // log. The switch also fails to turn it back on while the battery is empty.
        tick(4);
        assertFalse(android.isOn());
        String log = android.getLog();
        tick(5);
        assertEquals(log, android.getLog());
        click(screen, 120, 30);
        tick(1);
        assertFalse(android.isOn());

        put(ModItems.BATTERY_0.createFullyCharged(), 47);
        // Putting a fresh battery in leaves the empty one on the cursor, and this click drops it
        // into handler slot 0.
        clickSlot(0); // the empty battery from the cursor into the player's inventory
        click(screen, 120, 30);
        tick(3);
        assertTrue(android.isOn());
        assertEquals("t\nt\nt\n", android.getLog());
        // Taking the chip out of slot 42 empties the log within 2 ticks. A new chip's first output
        // then starts the log.
        clickSlot(42);
        tick(2);
        assertEquals("", android.getLog());
        put(scriptChip("function tick(){ print(\"other\"); }"), 42);
        tick(1);
        assertEquals("other\n", android.getLog().substring(0, 6));
    }

    @Test
    void aChangedChipRunsInAFreshContext() {
        AndroidEntity android = spawn();
        String a = "let beats = 0; async function tick(){ beats++; print(\"A\" + beats); await sleep(1000); }";
        running(android, a);
        tick(2);
        // The replacement script reads beats, and typeof gives "undefined", so the first script's
        // variables do not carry over.
        put(scriptChip("function tick(){ print(typeof beats); }"), 42);
        tick(1);
        assertTrue(android.getLog().startsWith("undefined\n"), android.getLog());
        put(scriptChip(a), 42);
        tick(1);
        // Reinserting the first script prints "A1", not a continued count, so its state starts
        // from scratch.
        assertEquals("A1\n", android.getLog());
    }

    @Test
    void worldAndSelfApisWorkOnTheWorld() throws InterruptedException {
        AndroidEntity android = spawn();
        int x = spawnX;
        for (int dx = 1; dx <= 2; dx++) {
            // Four blocks at y 63 over x+1..x+2 and z 9..10, with crops at y 64 on the z = 10 row:
            // age 2 at x+1 and age 7 at x+2. The script's 2 by 2 by 2 area then holds 4 farmland,
            // 2 crops and 2 air, which gives the "4 8 2" line.
            for (int z = 9; z <= 10; z++) world().method_8652(new class_2338(x + dx, 63, z), class_2246.field_10362.method_9564(), 3);
            world().method_8652(new class_2338(x + dx, 64, 10), ((class_2302) class_2246.field_10293).withAge(dx == 1 ? 2 : 7), 3);
        }
        class_2338 chest = place(class_1802.field_8106, new class_2338(x - 1, 63, 8));
        ((class_1263) world().method_8321(chest)).method_5447(3, new class_1799(class_1802.field_8279, 10));
        AndroidInventoryHandledScreen screen = openAndroidScreen(android);
        // Handler slots 43 and 44 fill the android's inventory slots 7 and 8. Each plantSeed call
        // uses one item, so 3 becomes 2 and 5 becomes 4.
        put(new class_1799(class_1802.field_8567, 3), 43);
        put(new class_1799(class_1802.field_8317, 5), 44);
        String script = """
                Self.exposeVar("rows", "Rows", 3, "int");
                async function start() {
                  print(World.getBlockAt([X, 63, 8]));
                  const area = [X+1, 63, 9, X+2, 64, 10];
                  print(World.queryBlocksInAreaById(area, "minecraft:farmland").length);
                  try { World.queryBlocksInAreaById([X, 0, 0, X+200, 200, 200], "minecraft:stone"); } catch (e) { print(e.message); }
                  print(World.queryBlocksInAreaById(area, "minecraft:farmland").length + " " + World.queryBlocksInAreaById(area, "").length
                      + " " + World.queryBlocksInAreaById(area, "minecraft:air").length);
                  print(World.blockCropIsMature([X+1, 64, 10]) + " " + World.blockCropIsMature([X+2, 64, 10]));
                  print(Self.plantSeed([X+1, 63, 9], "minecraft:wheat_seeds") + " " + Self.plantSeed([X+2, 63, 9], ""));
                  print("" + Self.takeFromContainer([X-1, 64, 8], "minecraft:apple", 4) + " " + Self.takeFromContainer([X-1, 64, 8], "minecraft:apple", 20));
                  try { Self.moveTo([X, 64]); } catch (e) { print(e.message); }
                  await Self.waitMs(300);
                  print("waited");
                  await Self.moveTo([X, 64, 13]);
                  print("arrived");
                  World.queryBlocksInAreaById([X, 64, 8], "");
                }
                """.replace("X", "" + x);
        put(scriptChip(script), 42);
        put(ModItems.BATTERY_0.createFullyCharged(), 47);
        // exposeVar runs as soon as the chip is inserted, so the property already shows with its
        // default of 3 before the switch.
        assertEquals("rows", android.getProperties().get(0).id);
        assertEquals(3, android.getProperties().get(0).value);
        long t0 = System.nanoTime();
        click(screen, 120, 30);
        // Every print before the first await is in the log right after the switch click's single
        // tick. The span from X to X+200 on each axis is refused for going past 32768 blocks. The
        // takes return 4 and then the 6 that remain of the chest's 10, and the two-element moveTo
        // argument is rejected.
        assertEquals("minecraft:grass_block\n4\nArea too large: at most 32768 blocks\n4 8 2\nfalse true\ntrue true\n4 6\narg1 must be a BlockPos (array of 3 integers XYZ)\n", android.getLog().replace("waited\n", ""));
        assertEquals(class_2246.field_10293, world().method_8320(new class_2338(x + 1, 64, 9)).method_26204());
        assertEquals(class_2246.field_10247, world().method_8320(new class_2338(x + 2, 64, 9)).method_26204());
        assertEquals(2, android.method_35199().method_5438(7).method_7947());
        assertEquals(4, android.method_35199().method_5438(8).method_7947());
        assertEquals(10, android.method_35199().field_5828.stream().filter(st -> st.method_31574(class_1802.field_8279)).mapToInt(class_1799::method_7947).sum());
        assertTrue(((class_1263) world().method_8321(chest)).method_5442());
        // waitMs is measured in real time, so the loop sleeps 5 ms per tick until "waited"
        // appears. It then asserts that at least 300 ms have passed since the switch.
        while (!android.getLog().contains("waited")) { Thread.sleep(5); tick(1); }
        assertTrue(System.nanoTime() - t0 >= 300_000_000L);
        class_243 from = android.method_19538();
        tick(2);
        // Two ticks of movement cover exactly twice getMoveSpeed(). Arrival comes 6 ticks later,
        // within 1 block of the target.
        assertEquals(2 * android.getMoveSpeed(), android.method_19538().method_1020(from).method_1033(), 1e-6);
        assertEquals(6, ticksUntil(android, "arrived"));
        assertTrue(android.method_19538().method_1020(new class_243(x, 64, 13)).method_1033() <= 1);
        // The final call passes only three numbers as an area, and the error this throws ends
        // start() and is logged.
        assertTrue(android.getLog().endsWith("arrived\n[ERROR] Error in JS start(): java.lang.RuntimeException: java.lang.Exception -> java.lang.Exception\n"), android.getLog());
    }

    // A server's Sleeper, its map entry and its tick handler do not keep the server alive.
    @Test
    void aSleeperLetsItsServerGo() throws InterruptedException {
        MinecraftServer server = new MinecraftServer();
        // Registers a 5-tick sleep for the server, then keeps only a weak reference. It drops the
        // strong one and calls the garbage collector up to 50 times, 10 ms apart, until the
        // reference clears.
        Sleepers.get(server).sleepTicksCF(5);
        WeakReference<MinecraftServer> gone = new WeakReference<>(server);
        server = null;
        for (int i = 0; i < 50 && gone.get() != null; i++) { System.gc(); Thread.sleep(10); }
        assertNull(gone.get());
    }
}

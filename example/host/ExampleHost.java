// Example host (example/): does the host's part that Minecraft and its loaders do, through the
// stand-ins of stubs/: starts the mod, then runs each of its jobs and prints what the mod computed.
package host;

import com.caltelor.mcnesclick.config.MCNesclickConfig;
import com.caltelor.mcnesclick.feature.GemApples;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Only static methods: main runs the whole tour and prints it, while start, reloadRecipes,
 * foodAndDrinksTab, eat, lootModifiers, loot and spawnAllowed are public so the tests can drive
 * the same steps one at a time.
 */
public final class ExampleHost {
    /**
     * Unseeded, so the apple counts that breakLeaves prints differ from run to run.
     */
    private static final Random RANDOM = new Random();

    private ExampleHost() {
    }

    /** Runs the mod in the game folder given, by default run/. */
    public static void main(String[] args) throws Exception {
        // The game folder is the first argument, or "run" resolved against the working directory;
        // start must come first, because every later step reads items, codecs or listeners that
        // the mod's entrypoints register.
        start(Path.of(args.length > 0 ? args[0] : "run"));
        System.out.println("Config file: " + MCNesclickConfig.file().toAbsolutePath());

        System.out.println("\nData reload, recipes:");
        // The map is sorted by file name, so the lines print in alphabetical order whatever order
        // the folder lists them in.
        reloadRecipes().forEach((file, loaded) -> System.out.println("  " + file + ": " + (loaded ? "loaded" : "skipped")));

        System.out.println("\nFood and Drinks tab, the mod's entries:");
        for (Item item : foodAndDrinksTab()) {
            FoodProperties food = item.properties.food;
            System.out.println("  " + BuiltInRegistries.ITEM.getKey(item) + ": nutrition " + food.nutrition() + ", saturation "
                    + food.saturation() + ", rarity " + item.properties.rarity + ", always edible " + food.canAlwaysEat());
        }

        System.out.println("\nEating the gem apples:");
        for (Item apple : List.of(GemApples.EMERALD_APPLE, GemApples.DIAMOND_APPLE)) {
            System.out.println("  " + BuiltInRegistries.ITEM.getKey(apple) + " gives:");
            for (MobEffectInstance effect : eat(apple).getActiveEffects()) {
                // Amplifiers count from 0, so one is added to print the level: an amplifier of 1
                // prints as level 2.
                System.out.println("    " + BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()) + ", "
                        + effect.getDuration() + " ticks, level " + (effect.getAmplifier() + 1));
            }
        }

        // breakLeaves rolls vanilla's apple chance itself before the modifiers run, so each count
        // is vanilla's drops as the mod changed them.
        System.out.println("\nBreaking 10000 leaves of each kind (vanilla: an apple at 0.5% from oak and dark oak):");
        List<IGlobalLootModifier> modifiers = lootModifiers();
        breakLeaves("oak leaves", Blocks.OAK_LEAVES, false, modifiers);
        breakLeaves("dark oak leaves", Blocks.DARK_OAK_LEAVES, false, modifiers);
        breakLeaves("birch leaves", Blocks.BIRCH_LEAVES, false, modifiers);
        // Here each roll adds the leaves item and never an apple, which shows whether the mod adds
        // apples to such drops.
        breakLeaves("oak leaves that drop themselves", Blocks.OAK_LEAVES, true, modifiers);

        System.out.println("\nSpawn position checks around a lit campfire at 0 64 0:");
        Level level = new Level();
        level.setBlockEntity(new CampfireBlockEntity(new BlockPos(0, 64, 0), new BlockState(Blocks.CAMPFIRE, Map.of(CampfireBlock.LIT, true))));
        EntityType<?> zombie = new EntityType<>(Identifier.parse("zombie"), MobCategory.MONSTER);
        // Inside the horizontal radius, which defaults to 16, so blocked with default values.
        spawn("zombie 10 blocks away", level, zombie, new BlockPos(10, 64, 0), EntitySpawnReason.NATURAL);
        // 20 blocks is past the default radius of 16, so allowed.
        spawn("zombie 20 blocks away", level, zombie, new BlockPos(20, 64, 0), EntitySpawnReason.NATURAL);
        // The vertical reach defaults to 8 blocks, so 12 below is allowed with default values even
        // in the campfire's own column.
        spawn("zombie 12 blocks below", level, zombie, new BlockPos(0, 52, 0), EntitySpawnReason.NATURAL);
        // Creepers are monsters, so with the default empty excluded_mobs list they are blocked.
        spawn("creeper (when excluded_mobs names it: allowed)", level,
                new EntityType<>(Identifier.parse("creeper"), MobCategory.MONSTER), new BlockPos(5, 64, 5), EntitySpawnReason.NATURAL);
        spawn("zombie from a spawner", level, zombie, new BlockPos(5, 64, 5), EntitySpawnReason.SPAWNER);
        // Cows are creatures, not monsters, so the check lets them through.
        spawn("cow", level, new EntityType<>(Identifier.parse("cow"), MobCategory.CREATURE), new BlockPos(5, 64, 5), EntitySpawnReason.NATURAL);
    }

    /**
     * Starts the mod as the loader does: fabric.mod.json's "main" entrypoints run inside an active
     * container with its own bus, then that bus gets the registry events.
     */
    public static void start(Path gameDir) throws Exception {
        // Set before any entrypoint runs, so code they run sees this folder; ModTest passes a new
        // temporary folder here instead of run/.
        FabricLoader.getInstance().setGameDir(gameDir);
        IEventBus modBus = BusBuilder.builder().build();
        // The container carries modBus, so entrypoints can reach that bus through the loading
        // context while they run.
        ModLoadingContext.get().setActiveContainer(new ModContainer(modBus));
        // Each class name in the "main" array is loaded, built through its no-argument constructor
        // and initialized, in the array's order.
        for (JsonElement entrypoint : readJson(resource("fabric.mod.json")).getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Cleared once the entrypoints are done, so later code finds no active container.
        ModLoadingContext.get().setActiveContainer(null);
        // Posted only after the entrypoints ran, so listeners they added to modBus receive it;
        // this fills the loot modifier codec registry that lootModifiers reads.
        modBus.post(new RegisterEvent(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
    }

    /** A data reload: each of the mod's recipe files, loaded or skipped by its load conditions. */
    public static Map<String, Boolean> reloadRecipes() throws Exception {
        Map<String, Boolean> recipes = new TreeMap<>();
        // Files.list is not recursive and holds the folder open until the try block closes it;
        // file names are unique, coming from one folder.
        try (Stream<Path> files = Files.list(resource("data/mcnesclick/recipe"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Each recipe's JSON is checked against its own load conditions, which read the
                // config file, so a reload picks up its edits.
                recipes.put(file.getFileName().toString(), ResourceConditions.objectMatchesConditions(readJson(file), null));
            }
        }
        return recipes;
    }

    public static List<Item> foodAndDrinksTab() {
        List<Item> entries = new ArrayList<>();
        // Each listener registered for the tab appends in registration order, so the list's order
        // is the order the mod registered its entries.
        CreativeModeTabEvents.buildContents(CreativeModeTabs.FOOD_AND_DRINKS, entries::add);
        return entries;
    }

    /** A new entity eats the item; it is returned with the effects it got. */
    public static LivingEntity eat(Item item) {
        // A new entity and a new level on each call, so effects from an earlier meal never carry
        // over.
        LivingEntity eater = new LivingEntity();
        item.finishUsingItem(new ItemStack(item), new Level(), eater);
        return eater;
    }

    /** The modifiers that global_loot_modifiers.json names, each decoded by the codec registered for its type. */
    public static List<IGlobalLootModifier> lootModifiers() throws Exception {
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        // Each entry is an identifier naming a file: an entry "a:b" is read from
        // data/a/loot_modifiers/b.json.
        for (JsonElement entry : readJson(resource("data/neoforge/loot_modifiers/global_loot_modifiers.json")).getAsJsonArray("entries")) {
            Identifier id = Identifier.parse(entry.getAsString());
            JsonObject json = readJson(resource("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json"));
            // The file's "type" picks the codec from the registry that start filled, so this works
            // only after start.
            modifiers.add(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(Identifier.parse(json.get("type").getAsString())).decode(json));
        }
        return modifiers;
    }

    /** One loot roll of a broken block (null: a roll with no block), its drops passed through each modifier. */
    public static ObjectArrayList<ItemStack> loot(List<IGlobalLootModifier> modifiers, Block block, ObjectArrayList<ItemStack> drops) {
        // With a null block the context holds no BLOCK_STATE at all, and AppleDropsTest shows such
        // rolls gain no apple; a given block is wrapped in a state with no properties.
        LootContext context = new LootContext(block == null ? Map.of() : Map.of(LootContextParams.BLOCK_STATE, new BlockState(block, Map.of())));
        for (IGlobalLootModifier modifier : modifiers) {
            // Each modifier takes the previous one's output, in the order
            // global_loot_modifiers.json lists them.
            drops = modifier.apply(drops, context);
        }
        return drops;
    }

    /** Posts the spawn position check on NeoForge's game bus, as the server does; false when a listener failed it. */
    public static boolean spawnAllowed(LevelAccessor level, EntityType<?> type, BlockPos pos, EntitySpawnReason reason) {
        // Posted on the game bus, not modBus; post hands back the event, so its result is read
        // after the listeners ran.
        MobSpawnEvent.PositionCheck check = NeoForge.EVENT_BUS.post(new MobSpawnEvent.PositionCheck(new Mob(type, pos), level, reason));
        // Only FAIL blocks; any other result counts as allowed.
        return check.getResult() != MobSpawnEvent.PositionCheck.Result.FAIL;
    }

    private static void breakLeaves(String name, Block leaves, boolean dropsItself, List<IGlobalLootModifier> modifiers) {
        int apples = 0;
        // Ten thousand breaks per kind; at 0.5% that is about 50 vanilla apples for oak or dark
        // oak before the modifiers act.
        for (int i = 0; i < 10000; i++) {
            ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
            if (dropsItself) {
                drops.add(new ItemStack(leaves.asItem()));
            } else if (leaves != Blocks.BIRCH_LEAVES && RANDOM.nextDouble() < 0.005) {
                drops.add(new ItemStack(Items.APPLE));
            }
            for (ItemStack stack : loot(modifiers, leaves, drops)) {
                // Counts stacks, not items: a stack of any size adds one.
                apples += stack.is(Items.APPLE) ? 1 : 0;
            }
        }
        System.out.println("  " + name + ": " + apples + " apples");
    }

    private static void spawn(String name, LevelAccessor level, EntityType<?> type, BlockPos pos, EntitySpawnReason reason) {
        System.out.println("  " + name + ", " + reason + ": " + (spawnAllowed(level, type, pos, reason) ? "allowed" : "blocked"));
    }

    private static Path resource(String name) throws Exception {
        // The resource is looked up on the class path and turned into a file path, so it must lie
        // in a folder, not inside an archive.
        return Path.of(ExampleHost.class.getClassLoader().getResource(name).toURI());
    }

    private static JsonObject readJson(Path file) throws Exception {
        // Reads the whole file; the top level must be a JSON object, or getAsJsonObject throws.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}

/*
 * Models a crafting-table recipe with nine input items and a shaped or shapeless mode, and works
 * out how many times a given grid can craft it. Shapeless grids pair each input with the fullest
 * similar slot, trying larger craft counts until one fails. Shaped grids compare slot by slot,
 * after lining the recipe's items up with a 2x2 grid or with the 2x2 block holding a 3x3 grid's
 * items, and take the smallest stack-to-input ratio. getResult scales the result stack by that
 * count.
 */
package vayk.executablecrafting.customRecipes.types;

import com.ssomar.score.features.FeatureInterface;
import com.ssomar.score.features.FeatureParentInterface;
import com.ssomar.score.features.FeatureSettingsSCore;
import com.ssomar.score.features.types.EnumFeature;
import com.ssomar.score.features.types.ItemStackFeature;
import com.ssomar.score.utils.emums.ShapeType;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.ItemStack;

import vayk.executablecrafting.customRecipes.Recipe;
import vayk.executablecrafting.customRecipes.RecipeInput;

/**
 * Nine inputs, row-major like the 3x3 grid. The grid checks match what CraftingTableListener
 * consumes.
 */
@Getter
@Setter
public class RecipeCrafting extends Recipe {

    private ItemStackFeature input1, input2, input3, input4, input5, input6, input7, input8, input9;
    /**
     * SHAPED is used when the file sets no mode.
     */
    private EnumFeature<ShapeType> typeOfCraftingTableRecipe;

    public RecipeCrafting(FeatureParentInterface parent, String id, String path) {
        super(parent, id, path);
    }

    public RecipeCrafting(String id, String path) {
        super(id, path);
    }

    @Override
    public void reset() {
        super.reset();
        input1 = input(FeatureSettingsSCore.input1);
        input2 = input(FeatureSettingsSCore.input2);
        input3 = input(FeatureSettingsSCore.input3);
        input4 = input(FeatureSettingsSCore.input4);
        input5 = input(FeatureSettingsSCore.input5);
        input6 = input(FeatureSettingsSCore.input6);
        input7 = input(FeatureSettingsSCore.input7);
        input8 = input(FeatureSettingsSCore.input8);
        input9 = input(FeatureSettingsSCore.input9);
        typeOfCraftingTableRecipe = new EnumFeature<>(this, ShapeType.class, Optional.of(ShapeType.SHAPED), FeatureSettingsSCore.typeOfCraftingTableRecipe);
    }

    private ItemStackFeature input(FeatureSettingsSCore settings) {
        return new ItemStackFeature(this, Optional.empty(), settings);
    }

    private List<ItemStackFeature> getInputFeatures() {
        return List.of(input1, input2, input3, input4, input5, input6, input7, input8, input9);
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        List<FeatureInterface> features = super.getFeatures();
        features.add(typeOfCraftingTableRecipe);
        features.addAll(getInputFeatures());
        return features;
    }

    @Override
    public Map<FeatureInterface, Integer> getFeaturesMappingEditor() {
        Map<FeatureInterface, Integer> features = super.getFeaturesMappingEditor();
        features.put(typeOfCraftingTableRecipe, 1);
        for (int i = 0; i < 9; i++) {
            // Puts input i at row i / 3 and column i % 3 of a 3x3 block starting at slot 20:
            // input5 (i = 4) lands on 20 + 9 + 1 = 30, input9 (i = 8) on 20 + 18 + 2 = 40.
            features.put(getInputFeatures().get(i), 20 + i / 3 * 9 + i % 3);
        }
        return features;
    }

    @Override
    public List<RecipeInput> getInputs() {
        // Keeps all nine entries, empty ones with a null item, so indexes stay aligned with grid
        // slots.
        return getInputFeatures().stream().map(input -> new RecipeInput(input.getItemsStack(), null)).toList();
    }

    private static boolean isEmpty(ItemStack item) {
        return item == null || item.getType().isAir();
    }

    /**
     * The 2x2 square of a 3x3 layout holding all its items as far up and left as they allow, or
     * null. Recipe and grid pick it the same way.
     */
    private static int[] get2x2Square(ItemStack[] items) {
        // Minima start at 2 and maxima at -1 so the first non-empty slot sets all four; a maxRow
        // still -1 afterwards means no item was found.
        int minRow = 2, minColumn = 2, maxRow = -1, maxColumn = -1;
        for (int i = 0; i < 9; i++) {
            if (isEmpty(items[i])) continue;
            minRow = Math.min(minRow, i / 3);
            maxRow = Math.max(maxRow, i / 3);
            minColumn = Math.min(minColumn, i % 3);
            maxColumn = Math.max(maxColumn, i % 3);
        }
        // The square's top-left is held at row and column 1 or less so it stays inside the 3x3; a
        // lone item at slot 8 still gives top = left = 1.
        int top = Math.min(minRow, 1), left = Math.min(minColumn, 1);
        // Null for an empty layout or one spanning three rows or columns: items at 0 and 8 give
        // top 0 but maxRow 2 > 1.
        if (maxRow == -1 || maxRow > top + 1 || maxColumn > left + 1) return null;
        int corner = top * 3 + left;
        // The square's slots in reading order; items at 4 and 8 give corner 4 and {4, 5, 7, 8}.
        return new int[]{corner, corner + 1, corner + 3, corner + 4};
    }

    public static int[] get2x2GridPlacement(ItemStack[] craftingGrid) {
        // Applies the same square rule to a 3x3 grid, giving the slots where a 2x2 recipe's items
        // are expected.
        return get2x2Square(craftingGrid);
    }

    public RecipeInput[] get2x2ActiveInputs() {
        List<RecipeInput> inputs = getInputs();
        // The square rule on the recipe's own layout; null means the recipe is empty or spans more
        // than 2x2, so it cannot fit a 2x2 grid.
        int[] square = get2x2Square(inputs.stream().map(RecipeInput::getItem).toArray(ItemStack[]::new));
        // The four inputs come back in the square's order, which matches a 2x2 grid's row-major
        // slots.
        return square == null ? null : Arrays.stream(square).mapToObj(inputs::get).toArray(RecipeInput[]::new);
    }

    /**
     * 0 for no match, else the crafts the grid allows; without checkAmounts a match counts 1.
     */
    public int isValidGrid(ItemStack[] craftingGrid, boolean is2x2Grid, boolean checkAmounts) {
        List<RecipeInput> inputs = getInputs();
        // Shapeless checks ignore the grid size and positions.
        if (typeOfCraftingTableRecipe.getValue().get() == ShapeType.SHAPELESS) {
            if (!fitsShapeless(craftingGrid, inputs, 1, checkAmounts)) return 0;
            // The count then rises one craft at a time while every input still has amount ×
            // (crafts + 1) items; without checkAmounts the loop never runs and 1 is returned.
            // Inputs of 2 against stacks 5 and 7 stop at 2 crafts, since 3 would need 6.
            int crafts = 1;
            while (checkAmounts && fitsShapeless(craftingGrid, inputs, crafts + 1, true)) crafts++;
            return crafts;
        }

        // The input expected in each slot, as handleShapedCrafting pairs them.
        RecipeInput[] active = get2x2ActiveInputs();
        // Null entries stand for slots that must stay empty.
        RecipeInput[] expected = new RecipeInput[craftingGrid.length];
        // A placement is only worked out for a 3x3 grid and a recipe that fits in 2x2.
        int[] placement = is2x2Grid || active == null ? null : get2x2GridPlacement(craftingGrid);
        if (is2x2Grid) {
            // A 2x2 grid cannot match a recipe wider or taller than 2x2.
            if (active == null) return 0;
            expected = active;
        } else if (placement != null) {
            // Moves the recipe's 2x2 block to wherever the grid's items sit, so a small recipe
            // matches anywhere in a 3x3 grid.
            for (int i = 0; i < 4; i++) expected[placement[i]] = active[i];
        } else {
            // Larger recipes, and grids whose items spread wider than 2x2, are compared against
            // the full nine-slot layout as stored.
            expected = inputs.toArray(new RecipeInput[0]);
        }

        // MAX_VALUE marks that no filled slot was seen yet; each filled slot lowers it.
        int crafts = Integer.MAX_VALUE;
        for (int i = 0; i < craftingGrid.length; i++) {
            ItemStack ideal = expected[i] == null ? null : expected[i].getItem();
            // A slot must be empty exactly when its expected input is; air counts as empty on both
            // sides.
            if (isEmpty(ideal) != isEmpty(craftingGrid[i])) return 0;
            if (isEmpty(ideal)) continue;
            if (!verifyItemsSimilarity(expected[i], craftingGrid[i])) return 0;
            // Integer division rounds down, so a stack of 7 against an input of 3 allows 2 crafts;
            // a stack smaller than its input gives 0 and so no match.
            crafts = Math.min(crafts, checkAmounts ? craftingGrid[i].getAmount() / ideal.getAmount() : 1);
        }
        // A recipe with no items against an empty grid gives 0, so it never matches.
        return crafts == Integer.MAX_VALUE ? 0 : crafts;
    }

    /**
     * The greedy match of processShapelessRecipe.
     */
    private boolean fitsShapeless(ItemStack[] craftingGrid, List<RecipeInput> inputs, int crafts, boolean checkAmounts) {
        // Empty inputs are dropped and the rest sorted by amount, largest first, so the biggest
        // needs claim stacks before smaller ones.
        List<RecipeInput> needs = inputs.stream().filter(input -> !isEmpty(input.getItem()))
                .sorted(Comparator.comparingInt((RecipeInput input) -> input.getItem().getAmount()).reversed()).toList();
        // The grid must hold exactly as many filled slots as there are inputs; one extra or
        // missing item fails.
        if (needs.size() != Arrays.stream(craftingGrid).filter(item -> !isEmpty(item)).count()) return false;

        Set<Integer> usedSlots = new HashSet<>();
        for (RecipeInput need : needs) {
            int best = -1;
            for (int i = 0; i < craftingGrid.length; i++) {
                if (usedSlots.contains(i) || isEmpty(craftingGrid[i]) || !verifyItemsSimilarity(need, craftingGrid[i])) continue;
                // Picks the largest similar unused stack; >= lets a later equal stack win ties.
                if (best == -1 || craftingGrid[i].getAmount() >= craftingGrid[best].getAmount()) best = i;
            }
            // Fails when no similar stack is left or, with checkAmounts, the chosen stack holds
            // fewer than amount × crafts, as 5 < 2 × 3; a choice is never revisited.
            if (best == -1 || checkAmounts && craftingGrid[best].getAmount() < need.getItem().getAmount() * crafts) return false;
            usedSlots.add(best);
        }
        return true;
    }

    public ItemStack getResult(int maxCraft) {
        ItemStack result = resultItem();
        // A result of 4 over 3 crafts gives a stack of 12.
        result.setAmount(result.getAmount() * maxCraft);
        return result;
    }
}

// Stand-in for the Bukkit API: an item with its enchantments and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    /**
     * Returns the stored meta itself, so edits apply at once, whereas Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta newMeta) { meta = newMeta; }

    @Override
    public String toString() {
        return type + (enchantments.isEmpty() ? "" : " " + enchantments) + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"");
    }
}

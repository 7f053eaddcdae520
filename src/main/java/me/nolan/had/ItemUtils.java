/*
 * Builds item stacks for kits: a bare item, one renamed through its meta, or one carrying a single
 * level-1 enchantment.
 */
package me.nolan.had;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {
    public static ItemStack createItem(Material material, Enchantment enchantment) {
        ItemStack item = new ItemStack(material);
        // The unsafe call skips the usual item-type checks, which is what lets fall protection go
        // on a helmet.
        item.addUnsafeEnchantment(enchantment, 1);

        return item;
    }

    public static ItemStack createItem(Material material) {
        return new ItemStack(material);
    }

    public static ItemStack createItem(Material material, String name) {
        ItemStack item = new ItemStack(material);

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);

        return item;
    }
}

/*
 * Chooses which item views the feed adapter registers for ad interaction.
 */
package xd.sce.promotion.scene

enum class FeedItemRegisterMode {
    ITEM_AND_DETAIL,
    DETAIL_ONLY,
    ITEM_SELF_WINDOW
}

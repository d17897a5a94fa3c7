/*
 * Common base for reminder list entries, carrying the MultiItemEntity item type the adapter uses
 * to tell rows apart.
 */
package app.reminder

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class ReminderListItem : MultiItemEntity {

}

/*
 * Holds a mutable, initially empty list of HealthCheckPrompt items.
 */
package model.items

import prompts.HealthCheckPrompt

class ItemStore {

    val items = ArrayList<HealthCheckPrompt>()

}

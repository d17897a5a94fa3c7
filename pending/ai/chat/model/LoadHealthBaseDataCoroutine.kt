/*
 * Loads the repository's health tests and makes a list copy of them.
 */
package ai.chat.model

import java.util.ArrayList

private suspend fun healthBaseData() {
        HealthTestRepository.instance.apply {
            loadTests()
            ArrayList(tests)
        }
    }

package cache

import analysis.HeartRateAnalyzer
import java.util.concurrent.ConcurrentHashMap

/** In-memory cache of heart-rate analyses, by key (0: all non-deleted records). */
object HeartRateCache {
    val summaries = ConcurrentHashMap<Int, HeartRateAnalyzer.Summary>()
}

package app.startup

/**
 * What the BP tracker card shows, in the order of its titles: the average of the last day, the
 * average of all records, the latest record, the highest and the lowest values, and a sample.
 * The ordinal is stored in UserPrefs.trackerDimensionalityOrdinal.
 */
enum class StatisticsMode {
    DEFAULT,
    AVERAGE_ALL,
    LATEST,
    MAX,
    MIN,
    SAMPLE,
}

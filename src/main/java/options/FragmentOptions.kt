package options

/** Options a fragment gives for its screen (ExclusiveAdviceFragment.createOptions). */
interface FragmentOptions

/** No options beyond the defaults. */
class DefaultFragmentOptions : FragmentOptions

// Stand-in for kotlinx.collections.immutable's mutation scope (renamed package mutation); persistent/PersistentSet only names its set mutator type.
package mutation

class MutationScope {
    interface SetMutator
}

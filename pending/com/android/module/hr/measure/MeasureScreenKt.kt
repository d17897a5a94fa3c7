/*
 * Renders a measure option screen with Jetpack Compose by driving the composer directly.
 * MeasureOptionList emits a root node and a 120-unit circle inside it. The circle holds a column
 * whose contents depend on state.selected: with a positive selection it shows a back control and
 * one MeasureOptionItem per option, otherwise one clickable MeasureLabel per option. Each function
 * packs per-parameter change bits into a dirty mask, skips its body through composer2.x() when
 * nothing differs, and ends by storing its arguments in the scope from composer2.X(). Clicks reach
 * the caller only through onChange, wrapped in cached action objects.
 */
package com.android.module.hr.measure

import L.p_2

import R.B1_2
import R.h0_2

import T.A1_2
import T.k_2

import T0.q_2
import T0.w

import a1.h_2

import o0.A_2
import o0.Y_2

import app.theme.ThemeColors
import app.measure.actions.ActionLambda
import app.measure.actions.BackButtonContent
import app.measure.actions.MeasureContent
import app.measure.actions.MeasureFieldContent
import app.measure.actions.MeasureNewUITestState
import app.measure.actions.MeasureSelectAction
import app.measure.actions.MeasureTextContent
import app.measure.actions.MeasureTypeAction

fun MeasureLabel(modifier: androidx.compose.ui.e_2, label: String, style: w, textColor: Long, backgroundColor: Long, composer: k_2, changed: Int) {
    val composer2 = composer.p(436846815)
    // Each parameter owns a 3-bit slot: 4 or 2 for modifier, 32 or 16 for label, 256 or 128 for
    // style, and 16384 or 8192 for backgroundColor; textColor's slot comes only from changed.
    val dirty = changed or (if (composer2.L(modifier)) 4 else 2) or (if (composer2.L(label)) 32 else 16) or (if (composer2.L(style)) 256 else 128) or (if (composer2.j(backgroundColor)) 16384 else 8192)
    // 9362 is the all-unchanged pattern 2+16+128+1024+8192, so the body runs when any slot reads
    // otherwise or bit 0 asks for it, as composer2.C decides.
    if (composer2.C(dirty and 1, (dirty and 9363) != 9362)) {
        val initialValue = dirty
        // The mask moves slots into B1_2.b's order: label's 32/16 shifts down 3 into the first
        // slot (14), modifier's shifts up 3 into the second (112), and backgroundColor's shifts
        // down 6 into the third (896); 3072 fills the fourth.
        B1_2.b(label, modifier, backgroundColor, textColor, null, style, 0L, h_2(3), 0L, 0, false, 0, 0, null, null, composer2, (initialValue shr 3 and 14) or 3072 or (initialValue shr 6 and 896) or (initialValue shl 3 and 112) or (initialValue shl 12 and 3670016), 0, 130480)
    } else {
        composer2.x()
    }
    val scope = composer2.X()
    if (scope != null) {
        // Stores the original changed, not dirty, so a later run recomputes its own slots.
        scope.d = MeasureTextContent(modifier, label, style, textColor, backgroundColor, changed)
    }
}

fun MeasureOptionList(state: MeasureNewUITestState, onChange: (NavigationEvent) -> Unit, composer: k_2, changed: Int) {
    val composer2 = composer.p(-1327807790)
    // Two slots: 4 or 2 for state and 32 or 16 for onChange, so 18 means both unchanged.
    val dirty = (if (composer2.m(state)) 4 else 2) or changed or (if (composer2.m(onChange)) 32 else 16)
    if (composer2.C(dirty and 1, (dirty and 19) != 18)) {
        val modifierCompanion = androidx.compose.ui.e_2.a_2.a
        val rootModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.c, A_2.h, Y_2.a)
        val rootPolicy = L.g_2.d(f0.c_2.a_2.f, false)
        val rootKeyHash = composer2.P
        val rootLocals = composer2.R()
        val rootMaterialized = androidx.compose.ui.c_2.c(composer2, rootModifier)
        val nodeConstructor = G0.g_2.a_2.b_4
        // composer2.s() opens the node, and a new one is built with nodeConstructor only when
        // composer2.O is true. Policy, locals, key hash and modifier are then applied, and the
        // circle and each column repeat this sequence.
        composer2.s()
        if (composer2.O) {
            composer2.y(nodeConstructor)
        } else {
            composer2.B()
        }
        val setMeasurePolicy = G0.g_2.a_2.f_4
        A1_2.a(composer2, rootPolicy, setMeasurePolicy)
        val setLocals = G0.g_2.a_2.e_4
        A1_2.a(composer2, rootLocals, setLocals)
        val setKeyHash = G0.g_2.a_2.i
        // The key hash is written only when composer2.O is true or the stored value differs from
        // composer2.P, which is read before the node opens.
        if (composer2.O || composer2.f() != rootKeyHash) {
            Bb.b_2.c(rootKeyHash, composer2, rootKeyHash, setKeyHash)
        }
        val setModifier = G0.g_2.a_2.c_4
        A1_2.a(composer2, rootMaterialized, setModifier)
        val itemColor = ThemeColors.primary
        val selectedColor = ThemeColors.onError
        val fontSize = Pb.a_2.e(16)
        val fontFamily = q_2.a(E8.d_2.a(2131296259))
        val circleModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.j(120), ThemeColors.secondary, N.f_2.a(30))
        val circlePolicy = L.g_2.d(f0.c_2.a_2.a, false)
        val circleKeyHash = composer2.P
        val circleLocals = composer2.R()
        val circleMaterialized = androidx.compose.ui.c_2.c(composer2, circleModifier)
        composer2.s()
        if (composer2.O) {
            composer2.y(nodeConstructor)
        } else {
            composer2.B()
        }
        A1_2.a(composer2, circlePolicy, setMeasurePolicy)
        A1_2.a(composer2, circleLocals, setLocals)
        if (composer2.O || composer2.f() != circleKeyHash) {
            Bb.b_2.c(circleKeyHash, composer2, circleKeyHash, setKeyHash)
        }
        A1_2.a(composer2, circleMaterialized, setModifier)
        val selected = state.selected
        // Cached slot values are compared against this marker to find a slot that holds nothing
        // yet.
        val empty = k_2.a_2.a
        val centerHorizontally = f0.c_2.a_2.n
        val options = state.options
        // A selected value of zero or below shows the plain list; selected 2 with three options
        // shows the back control and highlights the second row.
        if (selected > 0) {
            composer2.M(-579937263)
            val columnModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.e_2.c(1.0f), 0.0f, 5, 1)
            val columnPolicy = p_2.a(L.b_2.f_2(12, L.c_2.i), centerHorizontally, composer2, 54)
            val columnKeyHash = composer2.P
            val columnLocals = composer2.R()
            val columnMaterialized = androidx.compose.ui.c_2.c(composer2, columnModifier)
            composer2.s()
            if (composer2.O) {
                composer2.y(nodeConstructor)
            } else {
                composer2.B()
            }
            A1_2.a(composer2, columnPolicy, setMeasurePolicy)
            A1_2.a(composer2, columnLocals, setLocals)
            if (composer2.O || composer2.f() != columnKeyHash) {
                Bb.b_2.c(columnKeyHash, composer2, columnKeyHash, setKeyHash)
            }
            A1_2.a(composer2, columnMaterialized, setModifier)
            // 32 in bits 4-6 means onChange differs from the last run, so the cached ActionLambda
            // is rebuilt rather than reused.
            val onChangeChanged = (dirty and 112) == 32
            var onBack = composer2.f()
            if (onChangeChanged || onBack === empty) {
                onBack = ActionLambda(onChange, 0)
                composer2.E(onBack)
            }
            // The back control receives the cached lambda, which wraps onChange together with 0.
            h0_2.a(onBack as () -> Unit, androidx.compose.foundation.layout.e_2.g(modifierCompanion, 24), false,
                b0.f_2.c(2056856377, composer2, BackButtonContent(itemColor)), composer2, 24624)
            composer2.M(-456129533)
            options.forEachIndexed { index, label ->
                val position = index + 1
                val itemModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.e_2.c(1.0f), 0.0f, 6, 0.0f, 8, 5)
                // Positions are 1-based; the one equal to the current selection is highlighted
                val color = if (position == state.selected) selectedColor else itemColor
                // 112 shifted left by 18 is 29360128, which moves onChange's slot into
                // MeasureOptionItem's eighth slot, so 32 becomes 8388608. 3078 fills the modifier
                // slot (6) and the textColor slot (3072), so MeasureOptionItem does not recheck
                // them.
                val itemChanged = (29360128 and (dirty shl 18)) or 3078
                // fontFamily fills style, fontSize fills textColor, color fills backgroundColor,
                // state.mode fills minValue, and the 1-based position fills maxValue.
                MeasureOptionItem(itemModifier, label, fontFamily, fontSize, color, state.mode, position, onChange, composer2, itemChanged)
            }
            // Groups close innermost first: the loop group, then the column node with true, then
            // the branch group opened by M(-579937263). The close calls must mirror the opens.
            composer2.V(false)
            composer2.V(true)
            composer2.V(false)
        } else {
            composer2.M(-578200829)
            val columnModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.e_2.c(1.0f), 0.0f, 5, 1)
            val columnPolicy = p_2.a(L.b_2.b, centerHorizontally, composer2, 48)
            val columnKeyHash = composer2.P
            val columnLocals = composer2.R()
            val columnMaterialized = androidx.compose.ui.c_2.c(composer2, columnModifier)
            composer2.s()
            if (composer2.O) {
                composer2.y(nodeConstructor)
            } else {
                composer2.B()
            }
            A1_2.a(composer2, columnPolicy, setMeasurePolicy)
            A1_2.a(composer2, columnLocals, setLocals)
            if (composer2.O || composer2.f() != columnKeyHash) {
                Bb.b_2.c(columnKeyHash, composer2, columnKeyHash, setKeyHash)
            }
            A1_2.a(composer2, columnMaterialized, setModifier)
            composer2.M(-1109753463)
            options.forEachIndexed { index, label ->
                val itemModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.e_2.c(1.0f), 0.0f, 6, 0.0f, 8, 5)
                // The action is rebuilt when onChange changed or composer2.i(index) reports a
                // different index, so each row's MeasureTypeAction carries its own index.
                val invalid = ((dirty and 112) == 32) or composer2.i(index)
                var onClick = composer2.f()
                if (invalid || onClick === empty) {
                    onClick = MeasureTypeAction(index, onChange)
                    composer2.E(onClick)
                }
                // 3072 fills textColor's slot, and MeasureLabel ORs its other slots on top of it.
                MeasureLabel(androidx.compose.foundation.b_2.c(itemModifier, false, null, onClick as () -> Unit, 7), label, fontFamily, fontSize, itemColor, composer2, 3072)
            }
            // Closes the loop group, the column node and the branch group, in the same order as
            // the other branch.
            composer2.V(false)
            composer2.V(true)
            composer2.V(false)
        }
        // Closes the circle node and then the root node, both opened before the branch.
        composer2.V(true)
        composer2.V(true)
    } else {
        composer2.x()
    }
    val scope = composer2.X()
    if (scope != null) {
        // Stores the unmodified changed mask, as MeasureLabel does.
        scope.d = MeasureContent(state, onChange, changed)
    }
}

fun MeasureOptionItem(modifier: androidx.compose.ui.e_2, label: String, style: w, textColor: Long, backgroundColor: Long, minValue: Int, maxValue: Int, onChange: (NavigationEvent) -> Unit, composer: k_2, changed: Int) {
    val composer2 = composer.p(-222356283)
    var dirty: Int
    // A slot is computed only when the caller left it zero; a caller-supplied value such as
    // MeasureOptionList's 3078 is kept as given.
    if ((changed and 6) == 0) {
        dirty = (if (composer2.L(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer2.L(label)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composer2.L(style)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composer2.j(textColor)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composer2.j(backgroundColor)) 16384 else 8192)
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or (if (composer2.i(minValue)) 131072 else 65536)
    }
    if ((changed and 1572864) == 0) {
        dirty = dirty or (if (composer2.i(maxValue)) 1048576 else 524288)
    }
    if ((changed and 12582912) == 0) {
        dirty = dirty or (if (composer2.m(onChange)) 8388608 else 4194304)
    }
    // 4793490 is 9362+65536+524288+4194304, the pattern in which every one of the eight slots
    // reads unchanged.
    if (composer2.C(dirty and 1, (dirty and 4793491) != 4793490)) {
        // The MeasureSelectAction is rebuilt when onChange, minValue or maxValue changed, each
        // tested against its slot's changed value: 8388608, 131072 and 1048576.
        val invalid = ((dirty and 29360128) == 8388608) or ((dirty and 458752) == 131072) or ((dirty and 3670016) == 1048576)
        var onClick = composer2.f()
        if (invalid || onClick === k_2.a_2.a) {
            onClick = MeasureSelectAction(onChange, minValue, maxValue)
            composer2.E(onClick)
        }
        B1_2.b(label, androidx.compose.foundation.b_2.c(modifier, false, null, onClick as () -> Unit, 7), backgroundColor, textColor, null, style, 0L, h_2(3),
            0L, 0, false, 0, 0, null, null, composer2,
            (dirty shr 3 and 14) or (dirty shr 6 and 896) or (dirty and 7168) or (dirty shl 12 and 3670016), 0, 130480)
    } else {
        composer2.x()
    }
    val scope = composer2.X()
    if (scope != null) {
        // Stores all eight arguments and the original changed mask.
        scope.d = MeasureFieldContent(modifier, label, style, textColor, backgroundColor, minValue, maxValue, onChange, changed)
    }
}

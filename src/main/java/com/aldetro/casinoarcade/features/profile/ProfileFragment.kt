/*
 * Shows the player's profile screen: a horizontal strip of emblem badges that pick the avatar, a
 * nickname field with a save button, a top-up button, navigation buttons, and a live summary of
 * level, XP, balance, rounds, favorite game and collection count. Each click handler launches a
 * suspend call on graph(this).casino. The summary comes from combining four observed flows and is
 * collected only while the view is at least STARTED.
 */
package com.aldetro.casinoarcade.features.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.drawing.AvatarBadgeView
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.data.CollectionEntity
import com.aldetro.casinoarcade.data.GameStatEntity
import com.aldetro.casinoarcade.data.ProfileEntity
import com.aldetro.casinoarcade.data.WalletAccountEntity
import com.aldetro.casinoarcade.databinding.FragmentProfileBinding
import com.aldetro.casinoarcade.domain.progression.LevelCurve
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.open
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ProfileFragment : Fragment(R.layout.fragment_profile) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentProfileBinding.bind(view)

        // Adapter position indexes this list, and the same string is the drawn emblem, the
        // accessibility description and the avatar value stored.
        val emblems = listOf("flame", "crystal", "compass", "token", "aurora", "frost", "phoenix", "lantern", "vault", "card", "wheel", "prism")
        binding.avatars.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.avatars.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val badge = AvatarBadgeView(parent.context).apply {
                    // Converts 64dp to pixels for a square badge; at density 2.0 this gives 128
                    // px.
                    val size = (64 * parent.resources.displayMetrics.density).toInt()
                    layoutParams = RecyclerView.LayoutParams(size, size).apply {
                        marginEnd = (8 * parent.resources.displayMetrics.density).toInt()
                    }
                }
                return object : RecyclerView.ViewHolder(badge) {}
            }
            override fun getItemCount() = emblems.size
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val badge = holder.itemView as AvatarBadgeView
                badge.setEmblem(emblems[position])
                badge.contentDescription = emblems[position]
                // The launch runs in the fragment's lifecycleScope, not the view's, and captures
                // the position passed to this bind call.
                badge.setOnClickListener { lifecycleScope.launch { graph(this@ProfileFragment).casino.setAvatar(emblems[position]) } }
            }
        }

        binding.saveName.setOnClickListener {
            // A null field text becomes an empty string, which is passed to setNickname unchanged.
            val name = binding.nickname.text?.toString().orEmpty()
            lifecycleScope.launch { graph(this@ProfileFragment).casino.setNickname(name) }
        }
        binding.topUp.setOnClickListener {
            lifecycleScope.launch {
                val result = graph(this@ProfileFragment).casino.topUp()
                // The favorite line is reused as top-up feedback, so any later emission from the
                // collector below overwrites this message.
                binding.favorite.text = getString(
                    if (result is WalletApplyResult.Rejected) R.string.practice_full else R.string.top_up,
                )
            }
        }
        binding.achievements.setOnClickListener { open(this, R.id.achievementsFragment) }
        binding.history.setOnClickListener { open(this, R.id.historyFragment) }
        binding.quests.setOnClickListener { open(this, R.id.questsFragment) }
        binding.settings.setOnClickListener { open(this, R.id.settingsFragment) }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled when the view drops below STARTED and restarts from
            // scratch when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after all four flows have produced a value. It packs the
                // results into an untyped list, so the casts below restore each type by position.
                combine(
                    graph(this@ProfileFragment).casino.observeProfile(),
                    graph(this@ProfileFragment).casino.observeWallet(),
                    graph(this@ProfileFragment).casino.observeStats(),
                    graph(this@ProfileFragment).casino.observeCollection(),
                ) { profile, wallet, stats, collection -> listOf(profile, wallet, stats, collection) }
                    .collect { values ->
                        val profile = values[0] as ProfileEntity?
                        val wallet = values[1] as WalletAccountEntity?
                        val stats = values[2] as List<GameStatEntity>
                        val collection = values[3] as List<CollectionEntity>
                        // The nickname is filled only while the field is blank, so later emissions
                        // don't overwrite what the user is typing.
                        if (binding.nickname.text.isNullOrBlank()) binding.nickname.setText(profile?.nickname.orEmpty())
                        // A missing profile counts as 0 XP, so the level, progress bar and label
                        // still render.
                        val xp = profile?.xp ?: 0L
                        binding.level.text = getString(R.string.level_line, LevelCurve.level(xp))
                        binding.xp.progress = LevelCurve.intoLevel(xp)
                        binding.xpLabel.text = getString(R.string.xp_line, LevelCurve.intoLevel(xp))
                        // The "xp" motion replays on every emission, not only when XP changes.
                        MotionCatalog.play(binding.xp, "xp")
                        binding.balance.text = getString(R.string.balance_line, CreditFormatter.format(wallet?.balance ?: 0L))
                        binding.rounds.text = getString(R.string.rounds_line, wallet?.roundsPlayed ?: 0)
                        // The game with the most rounds wins, and the first one wins a tie. Its
                        // name comes from the key "g." plus its gameId. An empty list shows "—".
                        binding.favorite.text = getString(R.string.favorite_game, stats.maxByOrNull { it.rounds }?.let { Copy.text(requireContext(), "g.${it.gameId}") } ?: "—")
                        // Only entries flagged owned are counted, not every collection row.
                        binding.collection.text = getString(R.string.collection_line, collection.count { it.owned })
                    }
            }
        }
    }
}

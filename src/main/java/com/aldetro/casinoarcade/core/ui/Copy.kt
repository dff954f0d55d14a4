/*
 * Looks up display text by string key for one of two languages: Ukrainian, when the context's
 * primary locale language is "uk", and English otherwise. Both dictionaries are fixed, immutable
 * maps built inside the object. Callers pass any Context and a key; text picks the dictionary and
 * falls back toward English and then toward the key itself. Nothing is cached between calls, so
 * the language is decided again on every lookup.
 */
package com.aldetro.casinoarcade.core.ui

import android.content.Context

/**
 * As a Kotlin object, Copy is initialized once, on first access, and that initialization builds
 * both maps before text can run. Declaring EN and UK after the function is therefore harmless. The
 * maps are read-only after construction, so lookups share no mutable state. Keys with the same
 * dotted prefix hold text of one kind: "g." keys hold game titles and "r." keys hold rules
 * paragraphs, for instance. The same key is used in both maps so a lookup can fall back from one
 * to the other.
 */
object Copy {
    /**
     * Always returns a non-null string and never throws for an unknown key; the worst case is the
     * key echoed back. With a Ukrainian locale, "g.prism_falls" gives "Призмовий Дощ". With a
     * German or French locale it gives "Prism Falls", because every non-"uk" language reads EN. A
     * key present in neither map, such as "g.unknown", comes back unchanged as "g.unknown". A raw
     * key on screen therefore means the key is absent from the English map, not that the call
     * failed.
     */
    fun text(context: Context, key: String): String {
        // Only the first entry of the locale list decides, so a user whose list is English then
        // Ukrainian sees English even where UK has the text. Locale.getLanguage returns only the
        // language code, so region variants such as uk-UA match "uk" the same way as plain "uk".
        // The configuration comes from the context that was passed in, so the result follows
        // whatever locale that context's resources currently hold.
        val language = context.resources.configuration.locales[0].language
        // Three-step fallback, tried in order: the chosen map, then EN, then the key itself. The
        // middle step matters only when UK is chosen. A key added to EN but not yet to UK then
        // shows its English text instead of the raw key. For English callers the second lookup
        // simply repeats the first. A key that exists in UK but not in EN still resolves for
        // Ukrainian users, while English users see the raw key.
        return (if (language == "uk") UK else EN)[key] ?: EN[key] ?: key
    }

    /**
     * English dictionary and the final text source before the raw key. mapOf keeps pairs in the
     * order written, but lookups go only by key. If one key is written twice in this call, the
     * later pair silently replaces the earlier one and nothing reports it. Many values quote
     * payouts, counts and multipliers, such as "35:1", "3:2" or "150,000 virtual credits". These
     * are plain display text: nothing here reads or checks them, so editing a number changes only
     * what players read. A key is expected to match its counterpart in UK exactly, including the
     * prefix and the dot.
     */
    private val EN = mapOf(
        "g.ember_reels" to "Ember Reels", "g.aurora_cascade" to "Aurora Cascade",
        "g.frostfire_fortune" to "Frostfire Fortune", "g.obsidian_phoenix" to "Obsidian Phoenix",
        "g.glacier_vault" to "Glacier Vault", "g.gilded_compass" to "Gilded Compass",
        "g.prism_falls" to "Prism Falls", "g.solar_lanterns" to "Solar Lanterns",
        "g.midnight_blackjack" to "Midnight Blackjack", "g.golden_roulette" to "Golden Roulette",
        "g.boreal_baccarat" to "Boreal Baccarat", "g.cinder_draw_poker" to "Cinder Draw Poker",
        "b.ember_reels" to "A 5×3 compass slot with 20 fixed lines, wilds and scatters.",
        "b.aurora_cascade" to "Variable-height reels, ways wins and tumbling cascades.",
        "b.frostfire_fortune" to "Ice and flame share a 5×4 grid and forge fusion crystals.",
        "b.obsidian_phoenix" to "An expanding phoenix wild and a scripted bonus-spin round.",
        "b.glacier_vault" to "Collect glacier keys, then open sealed chests.",
        "b.gilded_compass" to "Two compasses shift the grid before the win is paid.",
        "b.prism_falls" to "Clusters of five or more crystals tumble through a violet cave.",
        "b.solar_lanterns" to "Lanterns lock in place for a hold-and-respin bonus.",
        "b.midnight_blackjack" to "A local shoe, a simulated house hand, and classic decisions.",
        "b.golden_roulette" to "European 0–36. The wheel stops on the number the engine drew.",
        "b.boreal_baccarat" to "Punto banco with the standard third-card table.",
        "b.cinder_draw_poker" to "Jacks or Better, five-card draw, with the paytable shown in the game.",
        "r.ember_reels" to "20 lines, left to right. Wild substitutes for every symbol except scatter. Scatter pays 5×, 15× or 50× the bet for 3, 4 or 5 anywhere. Only the landed grid is paid.",
        "r.aurora_cascade" to "Each reel is 2 to 6 symbols tall. Ways equal the product of those heights. Matching symbols on consecutive reels from the left pay symbol value × ways × (bet / 20) × the cascade multiplier. Winning symbols drop out and new ones fall. Multipliers run 1, 2, 3, 5, 8, 10, 12, 15.",
        "r.frostfire_fortune" to "25 lines on a 5×4 grid. A line that contains at least one frost symbol and one flame symbol turns its neutral runes into fusion crystals. The transformed grid is paid once. Wilds do not count as frost or flame.",
        "r.obsidian_phoenix" to "Phoenix is a wild that expands to fill its reel, leaving scatters in place. Three scatters award 8 bonus spins, retriggering by 5 up to 20. During bonus spins, line and scatter wins are tripled. The whole sequence is calculated before the reels animate.",
        "r.glacier_vault" to "Keys do not pay on lines. Six keys open the vault and are spent immediately. Six chest values are sealed first. You open three. Credits are added once, with a separate ledger key.",
        "r.gilded_compass" to "If two or more compass symbols land, two random positions exchange. You see the grid before and after. Only the grid after the shift is paid.",
        "r.prism_falls" to "A win is five or more identical crystals connected horizontally or vertically. They shatter, symbols fall, and empty cells refill. Larger clusters pay more. Cascade multipliers are 1, 2, 3, 5, 8 and 10.",
        "r.solar_lanterns" to "Lantern values are paid only when three or more lanterns start Hold & Respin. Locked lanterns stay. You begin with 3 respins; each new lantern resets that counter to 3. A full grid of 15 lanterns adds 50× the bet.",
        "r.midnight_blackjack" to "One shuffled 52-card shoe per round. Dealer stands on every 17, including soft 17. Blackjack pays 3:2 and bets are even. Double is allowed on the first two cards. Split is allowed once, and split aces receive one card each. No insurance. The house is simulated.",
        "r.golden_roulette" to "Single zero. Straight pays 35:1, dozens and columns 2:1, even-money bets 1:1. Zero loses outside bets. The quoted return includes the winning stake.",
        "r.boreal_baccarat" to "Player and banker are dealt by punto banco rules. A natural 8 or 9 ends the hand. Banker wins pay 95% of the stake as profit, a 5% commission. Tie pays 8:1. Player and banker stakes are returned on a tie.",
        "r.cinder_draw_poker" to "Jacks or Better. The paytable is the total return per coin, including stake: royal 250 (800 per coin at 5 coins), straight flush 50, four of a kind 25, full house 9, flush 6, straight 4, three of a kind 3, two pair 2, jacks or better 1.",
        "c.golden_compass" to "Golden Compass", "c.aurora_prism" to "Aurora Prism",
        "c.ember_crystal" to "Ember Crystal", "c.obsidian_feather" to "Obsidian Feather",
        "c.glacier_key" to "Glacier Key", "c.solar_lantern" to "Solar Lantern",
        "c.midnight_card" to "Midnight Card", "c.bronze_medallion" to "Bronze Medallion",
        "cd.golden_compass" to "Play Gilded Compass five times.",
        "cd.aurora_prism" to "Trigger three cascade or cluster rounds.",
        "cd.ember_crystal" to "Win a round on Ember Reels.",
        "cd.obsidian_feather" to "Enter the phoenix bonus.",
        "cd.glacier_key" to "Open the glacier vault.",
        "cd.solar_lantern" to "Trigger Hold & Respin.",
        "cd.midnight_card" to "Play all four table games.",
        "cd.bronze_medallion" to "Claim five daily quests.",
        "q.play_slots_5" to "Play 5 slot rounds", "q.play_blackjack_3" to "Complete 3 blackjack rounds",
        "q.visit_roulette" to "Visit the roulette table", "q.trigger_cascade" to "Trigger a cascade or cluster",
        "q.try_3_games" to "Try 3 different games", "q.open_collection" to "Open the collection",
        "q.finish_poker" to "Finish a poker round", "q.play_baccarat_2" to "Play 2 baccarat rounds",
        "q.spin_any_10" to "Play 10 rounds of any game", "q.win_any_3" to "Win 3 rounds",
        "q.play_ember_3" to "Play Ember Reels 3 times", "q.play_aurora_2" to "Play Aurora Cascade twice",
        "q.play_frostfire_2" to "Play Frostfire Fortune twice", "q.play_prism_2" to "Play Prism Falls twice",
        "q.favorite_a_game" to "Mark a favorite", "q.open_wheel" to "Open the fortune wheel",
        "q.play_vault_2" to "Play Glacier Vault twice", "q.play_compass_2" to "Play Gilded Compass twice",
        "q.play_lanterns_2" to "Play Solar Lanterns twice", "q.play_phoenix_2" to "Play Obsidian Phoenix twice",
        "q.change_bet" to "Change a virtual bet", "q.view_paytable" to "Open a paytable",
        "a.first_spin" to "First Spin", "a.ten_rounds" to "Ten Rounds", "a.fifty_rounds" to "Fifty Rounds",
        "a.hundred_rounds" to "Hundred Rounds", "a.first_win" to "First Win", "a.big_win" to "Big Win",
        "a.golden_streak" to "Golden Streak", "a.slot_explorer" to "Slot Explorer",
        "a.table_explorer" to "Table Explorer", "a.all_games" to "All Games Explorer",
        "a.crystal_collector" to "Crystal Collector", "a.full_collection" to "Full Collection",
        "a.aurora_discovery" to "Aurora Discovery", "a.wheel_visitor" to "Wheel Visitor",
        "a.wheel_regular" to "Wheel Regular", "a.quest_starter" to "Quest Starter",
        "a.quest_week" to "Quest Regular", "a.blackjack_natural" to "Natural Blackjack",
        "a.roulette_straight" to "Straight Hit", "a.poker_pair" to "Jacks or Better",
        "a.poker_flush" to "Flush or Better", "a.baccarat_natural" to "Natural Hand",
        "a.vault_opener" to "Vault Opener", "a.fusion_spark" to "Fusion Spark",
        "a.phoenix_rise" to "Phoenix Rise", "a.compass_shift" to "Compass Shift",
        "a.lantern_hold" to "Lantern Hold", "a.cluster_burst" to "Cluster Burst",
        "a.high_roller" to "High Roller", "a.collector_rare" to "Rare Collector",
        "a.profile_named" to "Named Player", "a.favorite_marked" to "Favorite Marked",
        "a.daily_return" to "Return Visit", "a.credit_milestone" to "Credit Milestone",
        "ad.first_spin" to "Play any round.", "ad.ten_rounds" to "Play 10 rounds.",
        "ad.fifty_rounds" to "Play 50 rounds.", "ad.hundred_rounds" to "Play 100 rounds.",
        "ad.first_win" to "Win any round.", "ad.big_win" to "Win at least 10× the bet.",
        "ad.golden_streak" to "Win 3 rounds in a row.", "ad.slot_explorer" to "Play all 8 slot games.",
        "ad.table_explorer" to "Play all 4 table games.", "ad.all_games" to "Play every game in the hall.",
        "ad.crystal_collector" to "Own 4 collection pieces.", "ad.full_collection" to "Own every collection piece.",
        "ad.aurora_discovery" to "Trigger 3 cascades or clusters.", "ad.wheel_visitor" to "Spin the fortune wheel once.",
        "ad.wheel_regular" to "Spin the wheel 3 times.", "ad.quest_starter" to "Claim a daily quest.",
        "ad.quest_week" to "Claim 5 daily quests.", "ad.blackjack_natural" to "Hold a two-card blackjack.",
        "ad.roulette_straight" to "Win a straight bet.", "ad.poker_pair" to "Hold jacks or better.",
        "ad.poker_flush" to "Hold a flush or better.", "ad.baccarat_natural" to "See a natural 8 or 9.",
        "ad.vault_opener" to "Open the glacier vault.", "ad.fusion_spark" to "Trigger Frostfire Fusion.",
        "ad.phoenix_rise" to "Enter the phoenix bonus.", "ad.compass_shift" to "Trigger Compass Shift.",
        "ad.lantern_hold" to "Trigger Hold & Respin.", "ad.cluster_burst" to "Clear a cluster of 8 or more.",
        "ad.high_roller" to "Place a bet of 500 or more.", "ad.collector_rare" to "Own a rare or higher piece.",
        "ad.profile_named" to "Choose a nickname.", "ad.favorite_marked" to "Favorite a game.",
        "ad.daily_return" to "Open the hall on two local days.", "ad.credit_milestone" to "Reach 150,000 virtual credits."
    )

    /**
     * Ukrainian dictionary, consulted only when the primary locale language is exactly "uk". Any
     * key missing here falls back to its EN value through text, so a partial translation still
     * shows readable text instead of the key. The same duplicate-key rule applies as in EN: a
     * repeated key keeps only its last value. Some values here are shorter than their English
     * counterparts, and several keep English terms such as wild, scatter, ways and Hold & Respin
     * inside the Ukrainian sentences. A key misspelled here does not fail. It is simply never
     * found, and English text is shown instead.
     */
    private val UK = mapOf(
        "g.ember_reels" to "Жар Барабанів", "g.aurora_cascade" to "Каскад Сяйва",
        "g.frostfire_fortune" to "Крижаний Вогонь", "g.obsidian_phoenix" to "Обсидіановий Фенікс",
        "g.glacier_vault" to "Льодове Сховище", "g.gilded_compass" to "Позолочений Компас",
        "g.prism_falls" to "Призмовий Дощ", "g.solar_lanterns" to "Сонячні Ліхтарі",
        "g.midnight_blackjack" to "Опівнічний Блекджек", "g.golden_roulette" to "Золота Рулетка",
        "g.boreal_baccarat" to "Бореальний Бакара", "g.cinder_draw_poker" to "Покер Жаринок",
        "b.ember_reels" to "Слот 5×3 на 20 ліній із wild і scatter.",
        "b.aurora_cascade" to "Барабани змінної висоти, ways і каскади.",
        "b.frostfire_fortune" to "Лід і полум'я на полі 5×4 створюють кристали злиття.",
        "b.obsidian_phoenix" to "Фенікс розширюється, а бонусні спіни розраховані наперед.",
        "b.glacier_vault" to "Збирайте ключі й відкривайте запечатані скрині.",
        "b.gilded_compass" to "Два компаси міняють символи місцями перед виплатою.",
        "b.prism_falls" to "Кластери з п'яти кристалів осипаються у фіолетовій печері.",
        "b.solar_lanterns" to "Ліхтарі фіксуються в режимі hold and respin.",
        "b.midnight_blackjack" to "Локальна колода й симульована рука дому.",
        "b.golden_roulette" to "Європейська рулетка 0–36. Колесо зупиняється на числі рушія.",
        "b.boreal_baccarat" to "Пунто банко зі стандартною таблицею третьої карти.",
        "b.cinder_draw_poker" to "Jacks or Better, п'ять карт, таблиця виплат у грі.",
        "r.ember_reels" to "20 ліній зліва направо. Wild замінює всі символи, крім scatter. Scatter платить 5×, 15× або 50× ставки за 3, 4 чи 5 символів. Платиться лише сітка, на якій зупинились барабани.",
        "r.aurora_cascade" to "Висота барабана від 2 до 6. Ways — добуток висот. Виграш = вартість символу × ways × (ставка / 20) × множник каскаду. Множники: 1, 2, 3, 5, 8, 10, 12, 15.",
        "r.frostfire_fortune" to "25 ліній на полі 5×4. Лінія з морозним і вогняним символом перетворює нейтральні руни на кристали злиття. Платиться вже змінена сітка. Wild не є ні морозом, ні полум'ям.",
        "r.obsidian_phoenix" to "Фенікс — wild, що заповнює барабан і не стирає scatter. Три scatter дають 8 бонусних спінів, повтор +5, максимум 20. У бонусі виграші ліній і scatter потроюються. Уся серія порахована до анімації.",
        "r.glacier_vault" to "Ключі не платять на лініях. 6 ключів одразу відкривають сховище. Вміст шести скринь відомий рушію до вибору. Ви відкриваєте три. Кредити зараховуються один раз.",
        "r.gilded_compass" to "Два чи більше компасів міняють два випадкові місця. Видно сітку до і після. Платиться лише сітка після зсуву.",
        "r.prism_falls" to "Виграш — 5 або більше однакових кристалів по горизонталі чи вертикалі. Вони зникають, символи падають, порожні клітини заповнюються. Множники каскаду: 1, 2, 3, 5, 8, 10.",
        "r.solar_lanterns" to "Номінали ліхтарів платяться лише якщо 3 або більше ліхтарів запускають Hold & Respin. Старт — 3 респіни, новий ліхтар повертає лічильник на 3. Повне поле з 15 ліхтарів додає 50× ставки.",
        "r.midnight_blackjack" to "Нова колода з 52 карт на раунд. Дилер стоїть на будь-якому 17, включно з м'яким. Блекджек платить 3:2, ставка парна. Double — на перших двох картах. Split один раз; тузи отримують по одній карті. Страхування немає. Дилер симульований.",
        "r.golden_roulette" to "Один нуль. Straight 35:1, дюжини й колонки 2:1, рівні шанси 1:1. Нуль забирає зовнішні ставки. Повернення включає виграшну ставку.",
        "r.boreal_baccarat" to "Гравець і банкір за правилами пунто банко. Натуральні 8 або 9 завершують руку. Виграш банкіра: прибуток 95% ставки, комісія 5%. Нічия 8:1. Ставки гравця й банкіра повертаються при нічиї.",
        "r.cinder_draw_poker" to "Jacks or Better. Число — повне повернення за монету, разом зі ставкою: роял 250 (800 за монету при 5 монетах), стріт-флеш 50, каре 25, фул-хаус 9, флеш 6, стріт 4, сет 3, дві пари 2, валети або старші 1.",
        "c.golden_compass" to "Золотий компас", "c.aurora_prism" to "Призма сяйва",
        "c.ember_crystal" to "Кристал жару", "c.obsidian_feather" to "Обсидіанове перо",
        "c.glacier_key" to "Льодовий ключ", "c.solar_lantern" to "Сонячний ліхтар",
        "c.midnight_card" to "Опівнічна карта", "c.bronze_medallion" to "Бронзовий медальйон",
        "cd.golden_compass" to "Зіграйте в Позолочений Компас п'ять разів.",
        "cd.aurora_prism" to "Запустіть три каскади або кластери.", "cd.ember_crystal" to "Виграйте раунд у Жар Барабанів.",
        "cd.obsidian_feather" to "Увійдіть у бонус фенікса.", "cd.glacier_key" to "Відкрийте льодове сховище.",
        "cd.solar_lantern" to "Запустіть Hold & Respin.", "cd.midnight_card" to "Зіграйте в усі чотири настільні ігри.",
        "cd.bronze_medallion" to "Заберіть п'ять щоденних завдань.",
        "q.play_slots_5" to "Зіграйте 5 раундів слотів", "q.play_blackjack_3" to "Завершіть 3 раунди блекджека",
        "q.visit_roulette" to "Відвідайте рулетку", "q.trigger_cascade" to "Запустіть каскад або кластер",
        "q.try_3_games" to "Спробуйте 3 різні ігри", "q.open_collection" to "Відкрийте колекцію",
        "q.finish_poker" to "Завершіть раунд покеру", "q.play_baccarat_2" to "Зіграйте 2 раунди бакара",
        "q.spin_any_10" to "Зіграйте 10 будь-яких раундів", "q.win_any_3" to "Виграйте 3 раунди",
        "q.play_ember_3" to "Зіграйте Жар Барабанів 3 рази", "q.play_aurora_2" to "Зіграйте Каскад Сяйва двічі",
        "q.play_frostfire_2" to "Зіграйте Крижаний Вогонь двічі", "q.play_prism_2" to "Зіграйте Призмовий Дощ двічі",
        "q.favorite_a_game" to "Додайте гру в обране", "q.open_wheel" to "Відкрийте колесо",
        "q.play_vault_2" to "Зіграйте Льодове Сховище двічі", "q.play_compass_2" to "Зіграйте Позолочений Компас двічі",
        "q.play_lanterns_2" to "Зіграйте Сонячні Ліхтарі двічі", "q.play_phoenix_2" to "Зіграйте Обсидіановий Фенікс двічі",
        "q.change_bet" to "Змініть віртуальну ставку", "q.view_paytable" to "Відкрийте таблицю виплат",
        "a.first_spin" to "Перший спін", "a.ten_rounds" to "Десять раундів", "a.fifty_rounds" to "П'ятдесят раундів",
        "a.hundred_rounds" to "Сто раундів", "a.first_win" to "Перший виграш", "a.big_win" to "Великий виграш",
        "a.golden_streak" to "Золота серія", "a.slot_explorer" to "Дослідник слотів", "a.table_explorer" to "Дослідник столів",
        "a.all_games" to "Усі ігри зали", "a.crystal_collector" to "Збирач кристалів", "a.full_collection" to "Повна колекція",
        "a.aurora_discovery" to "Відкриття сяйва", "a.wheel_visitor" to "Гість колеса", "a.wheel_regular" to "Постійний гість колеса",
        "a.quest_starter" to "Перше завдання", "a.quest_week" to "Досвідчений гість завдань", "a.blackjack_natural" to "Натуральний блекджек",
        "a.roulette_straight" to "Точне число", "a.poker_pair" to "Валети або старші", "a.poker_flush" to "Флеш або старше",
        "a.baccarat_natural" to "Натуральна рука", "a.vault_opener" to "Відкривач сховища", "a.fusion_spark" to "Іскра злиття",
        "a.phoenix_rise" to "Політ фенікса", "a.compass_shift" to "Зсув компаса", "a.lantern_hold" to "Зафіксовані ліхтарі",
        "a.cluster_burst" to "Великий кластер", "a.high_roller" to "Висока ставка", "a.collector_rare" to "Рідкісна знахідка",
        "a.profile_named" to "Власне ім'я", "a.favorite_marked" to "Обрана гра", "a.daily_return" to "Повернення",
        "a.credit_milestone" to "Кредитний рубіж",
        "ad.first_spin" to "Зіграйте будь-який раунд.", "ad.ten_rounds" to "Зіграйте 10 раундів.", "ad.fifty_rounds" to "Зіграйте 50 раундів.",
        "ad.hundred_rounds" to "Зіграйте 100 раундів.", "ad.first_win" to "Виграйте будь-який раунд.", "ad.big_win" to "Виграйте щонайменше 10× ставки.",
        "ad.golden_streak" to "Виграйте 3 раунди поспіль.", "ad.slot_explorer" to "Зіграйте в усі 8 слотів.",
        "ad.table_explorer" to "Зіграйте в усі 4 настільні ігри.", "ad.all_games" to "Зіграйте в кожну гру зали.",
        "ad.crystal_collector" to "Зберіть 4 предмети колекції.", "ad.full_collection" to "Зберіть усі предмети.",
        "ad.aurora_discovery" to "Запустіть 3 каскади або кластери.", "ad.wheel_visitor" to "Крутіть колесо один раз.",
        "ad.wheel_regular" to "Крутіть колесо 3 рази.", "ad.quest_starter" to "Заберіть щоденне завдання.",
        "ad.quest_week" to "Заберіть 5 щоденних завдань.", "ad.blackjack_natural" to "Отримайте блекджек із двох карт.",
        "ad.roulette_straight" to "Виграйте ставку на одне число.", "ad.poker_pair" to "Зберіть валетів або старше.",
        "ad.poker_flush" to "Зберіть флеш або старше.", "ad.baccarat_natural" to "Побачте натуральні 8 або 9.",
        "ad.vault_opener" to "Відкрийте льодове сховище.", "ad.fusion_spark" to "Запустіть злиття криги й вогню.",
        "ad.phoenix_rise" to "Увійдіть у бонус фенікса.", "ad.compass_shift" to "Запустіть зсув компаса.",
        "ad.lantern_hold" to "Запустіть Hold & Respin.", "ad.cluster_burst" to "Зберіть кластер із 8 або більше.",
        "ad.high_roller" to "Поставте 500 або більше.", "ad.collector_rare" to "Отримайте рідкісний або старший предмет.",
        "ad.profile_named" to "Оберіть ім'я.", "ad.favorite_marked" to "Додайте гру в обране.",
        "ad.daily_return" to "Відкрийте залу у два різні локальні дні.", "ad.credit_milestone" to "Досягніть 150 000 віртуальних кредитів."
    )
}

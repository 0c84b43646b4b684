package russian.english.translator.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The Learn screen (flash cards from favorites); its cards come with the learn files. */
class LearnActivity : AppCompatActivity()

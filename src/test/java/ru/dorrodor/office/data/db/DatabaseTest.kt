package ru.dorrodor.office.data.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import ru.dorrodor.office.data.di.DatabaseModule

/** The database as DatabaseModule builds it, in the test's own files directory. */
abstract class DatabaseTest {
    protected val db: AppDatabase =
        DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun closeDb() = db.close()
}

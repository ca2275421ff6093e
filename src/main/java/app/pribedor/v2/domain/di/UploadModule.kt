/*
 * Creates a single shared CreateUpload, GetUpload and UploadFile, each from the UploadRepository
 * binding alone. Each expression-bodied provider lets Dagger bind its inferred return type.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.upload.UploadRepository
import app.pribedor.v2.domain.usecase.upload.CreateUpload
import app.pribedor.v2.domain.usecase.upload.GetUpload
import app.pribedor.v2.domain.usecase.upload.UploadFile

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UploadModule {
    @Singleton
    @Provides
    fun provideCreateUpload(repository: UploadRepository) = CreateUpload(repository)

    @Singleton
    @Provides
    fun provideGetUpload(repository: UploadRepository) = GetUpload(repository)

    @Singleton
    @Provides
    fun provideUploadFile(repository: UploadRepository) = UploadFile(repository)
}

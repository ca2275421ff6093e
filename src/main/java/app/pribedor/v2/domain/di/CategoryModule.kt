/*
 * Provides the category use cases as singletons, all built on one CategoryRepository binding.
 * GetCategory is the only one that depends on another use case. It receives the FetchCategories
 * instance this module provides, so Dagger creates that one first.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.category.FetchCategories
import app.pribedor.v2.domain.usecase.category.GetCategory
import app.pribedor.v2.domain.usecase.category.SaveCategories
import app.pribedor.v2.domain.usecase.category.SubscribeCategoryChanges

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CategoryModule {

    @Provides
    @Singleton
    fun provideFetchCategories(repository: CategoryRepository): FetchCategories {
        return (FetchCategories(repository = repository))
    }

    @Provides
    @Singleton
    fun provideSubscribeCategoryChanges(repository: CategoryRepository): SubscribeCategoryChanges {
        return (SubscribeCategoryChanges(repository = repository))
    }

    /**
     * FetchCategories is scoped, so the instance injected here is the same one every other
     * consumer of FetchCategories gets in this component.
     */
    @Provides
    @Singleton
    fun provideGetCategory(
        repository: CategoryRepository,
        fetchCategories: FetchCategories,
    ): GetCategory {
        return (
            GetCategory(
                repository = repository,
                fetchCategories = fetchCategories,
            )
        )
    }

    @Provides
    @Singleton
    fun provideSaveCategories(
        repository: CategoryRepository,
    ): SaveCategories {
        return (
            SaveCategories(
                repository = repository,
            )
        )
    }
}

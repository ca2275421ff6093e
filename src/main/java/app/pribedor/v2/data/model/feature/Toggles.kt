package app.pribedor.v2.data.model.feature
